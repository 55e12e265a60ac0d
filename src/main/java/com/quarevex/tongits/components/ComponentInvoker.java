/*
 * Packs a click target's arguments into one zero-argument callback. A constructor stores up to
 * five values and a branch number, and invoke() later casts the stored values and passes them,
 * with the enabled flag first, to the call that the branch selects. The untyped fields let one
 * class serve four targets, so the stored types must match what that branch casts to. A mismatch
 * surfaces as a ClassCastException only when invoke() runs, not when the callback is built.
 */
package com.quarevex.tongits.components;

import app.dispatch2.ComposeScope;

import android.content.Context;

import runtime.MutableState2;

import com.quarevex.tongits.sections.tounament.TournamentItemKt;
import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.data.model.response.IdData;
import com.talleren.data.model.response.TongitsMatchBean;
import com.talleren.ui.screen.rewards.section.ClaimingDepositRewardSectionKt;
import com.talleren.viewmodel.TongitsViewModel;
import com.zoho.livechat.android.ZohoLiveChat;

import kotlin.jvm.functions.Function0;

import actions.FunctionIdAction;

import coroutines.CoroutineScope;

/**
 * {@link Function0} that forwards its captured values to one of several
 * fixed calls on {@link #invoke()}, chosen by {@link #branch}.
 */
public final class ComponentInvoker implements Function0 {

    /** Selector for the call that {@link #invoke()} makes. */
    public final int branch;
    /**
     * Each field's meaning depends on the branch: for branch 1, handler holds a TongitsViewModel
     * and payload a TongitsMatchBean, while for branch 0 handler holds a Function0 and payload a
     * CoroutineScope.
     */
    public final boolean enabled;
    public final Object handler;
    public final Object payload;
    public final Object extra;
    public final Object options;

    /**
     * The only constructor that takes the branch explicitly; its MutableState2 options fits the
     * casts of branches 0 and 1.
     */
    public ComponentInvoker(boolean enabled,
                            Object handler,
                            Object payload,
                            Object extra,
                            MutableState2 options,
                            int branch) {
        this.branch = branch;
        this.enabled = enabled;
        this.handler = handler;
        this.payload = payload;
        this.extra = extra;
        this.options = options;
    }
    /**
     * Fixes the branch to 3, which invoke() routes to its default case along with any other value
     * outside 0 to 2.
     */
    public ComponentInvoker(boolean enabled,
                            FunctionIdAction handler,
                            Context extra,
                            String payload,
                            Function0[] options) {
        this.branch = 3;
        this.enabled = enabled;
        this.handler = handler;
        this.extra = extra;
        this.payload = payload;
        this.options = options;
    }

    /**
     * Fixes the branch to 2 and stores each value in the slot that the verify-click case reads it
     * from.
     */
    public ComponentInvoker(boolean enabled,
                            IdData payload,
                            ComposeScope extra,
                            MainViewModel options,
                            Function0 handler) {
        this.branch = 2;
        this.enabled = enabled;
        this.payload = payload;
        this.extra = extra;
        this.options = options;
        this.handler = handler;
    }

    @Override
    public Object invoke() {
        return switch (branch) {
            case 0 -> GzImageButtonKt.onImageButtonClick(
                    enabled,
                    (Function0) handler,
                    (CoroutineScope) payload,
                    (Context) extra,
                    (MutableState2) options);
            case 1 -> TournamentItemKt.onJoinClick(
                    enabled,
                    (TongitsViewModel) handler,
                    (TongitsMatchBean) payload,
                    (MainViewModel) extra,
                    (MutableState2) options);
            case 2 -> ClaimingDepositRewardSectionKt.onVerifyClick(
                    enabled,
                    (IdData) payload,
                    (ComposeScope) extra,
                    (MainViewModel) options,
                    (Function0) handler);
            default -> ZohoLiveChat.c(enabled, (FunctionIdAction) handler, (Context) extra, (String) payload, (Function0[]) options);
        };
    }
}
