package com.quarevex.tongits.sections;

import runtime.MutableState2;

import com.quarevex.tongits.sections.tounament.JoinTournamentKt;
import com.talleren.data.model.response.TongitsMatchBean;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} that forwards the captured state and tournament bean to
 * one of the card click handlers on {@link #invoke()}, chosen by
 * {@link #branch}.
 */
public final class SectionCardInvoker implements Function0 {

    /** Compose state passed to the handler. */
    public final MutableState2 state;

    /** Tournament bean passed to the handler. */
    public final TongitsMatchBean bean;
    public final int branch;

    public SectionCardInvoker(MutableState2 state,
                               TongitsMatchBean bean,
                               int branch) {
        this.branch = branch;
        this.state = state;
        this.bean = bean;
    }

    @Override
    public Object invoke() {
        // Fields are copied to locals once, and every branch gets the same state and bean, in
        // state-then-bean order.
        MutableState2 captureA = state;
        TongitsMatchBean captureB = bean;
        // Branch 0 is the free-to-win card and 1 the pay-win card; 2 and any other value, negative
        // included, join the tournament.
        return switch (branch) {
            case 0 -> FreeToWinCardKt.onFreeToWinCardClick(captureA, captureB);
            case 1 -> PayWinCardKt.onPayWinCardClick(captureA, captureB);
            default -> JoinTournamentKt.onJoinTournamentClick(captureA, captureB);
        };
    }
}
