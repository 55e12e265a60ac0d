/*
 * A one-argument callback whose variant sets both the receiver's type and the argument's type.
 * Variant 0 sends a RewardsIntent to a RewardsViewModel, 1 sends a GameIntent to a
 * HomeGameViewModel, and any other value passes a String together with a g0_2 state to the text
 * helper.
 */
package com.talleren.ui.screen.rewards;

import c0.g0_2;

import com.talleren.common.viewmodels.GameIntent;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.RewardsIntent;
import com.talleren.common.viewmodels.RewardsViewModel;

import kotlin.jvm.functions.Function1;

/* Shared lambda; the variant decides how the receiver and the argument are read. */
public final class RewardsIntentHandler implements Function1 {

    public final int variant;
    public final Object receiver;

    /**
     * The receiver is untyped, so the caller must pair it with the matching variant; a mismatch
     * only shows up as a ClassCastException when the callback is invoked.
     */
    public RewardsIntentHandler(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (variant) {
            case 0:
                return RewardsScreenKt$RewardsScreen$17$1$1$2.sendRewardsIntent((RewardsViewModel) receiver, (RewardsIntent) p0);
            case 1:
                return RewardsScreenKt$RewardsScreen$17$1$1$2.sendGameIntent((HomeGameViewModel) receiver, (GameIntent) p0);
            default:
                return RewardsScreenKt.updateText((g0_2) receiver, (String) p0);
        }
    }
}
