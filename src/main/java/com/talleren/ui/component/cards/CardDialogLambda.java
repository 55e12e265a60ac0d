/*
 * Holds a list, three click callbacks and two flag ints, and when called with a composer and
 * changed value forwards all of them to one of two composable helpers: the venue bottom-right
 * cards or the reward list dialog. Both helpers take the same argument shape, so one class serves
 * both.
 */
package com.talleren.ui.component.cards;

import c0.l;

import com.talleren.wallet.components.RewardListDialogKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda body shared by two call sites; {@code kind} selects which one runs. */
public final class CardDialogLambda implements Function2 {
    public final int kind;
    public final List items;
    public final Function0 onFirstClick;
    public final Function0 onSecondClick;
    public final Function0 onThirdClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind comes last among the parameters; the callbacks are passed through in the order given,
     * so swapping two of them changes which click does what.
     */
    public CardDialogLambda(final List items, final Function0 onFirstClick, final Function0 onSecondClick, final Function0 onThirdClick, final int changedFlags, final int defaultFlags, final int kind) {
        this.kind = kind;
        this.items = items;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The second argument is unboxed from Integer, so a null throws NullPointerException; only
        // kind 0 selects the venue cards, every other value the dialog.
        switch (this.kind) {
            case 0 -> {
                return VenueCardsKt.recomposeVenueRightBottomCards(this.items, this.onFirstClick, this.onSecondClick, this.onThirdClick, this.changedFlags, this.defaultFlags, (l) o, ((Integer) o2).intValue());
            }
            default -> {
                return RewardListDialogKt.rewardListDialogBlock(this.items, this.onFirstClick, this.onSecondClick, this.onThirdClick, this.changedFlags, this.defaultFlags, (l) o, ((Integer) o2).intValue());
            }
        }
    }
}
