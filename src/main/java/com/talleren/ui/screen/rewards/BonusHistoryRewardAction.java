/*
 * Adapts a one-argument callback that receives a boxed Integer into a call on a screen helper,
 * passing the captured e0_2 state and the unboxed value. Variant 0 goes to the bonus history
 * helper, and every other value goes to the rewards helper.
 */
package com.talleren.ui.screen.rewards;

import c0.e0_2;

import kotlin.jvm.functions.Function1;

/* Shared lambda for an int callback; the variant picks which screen handles it. */
public final class BonusHistoryRewardAction implements Function1 {

    public final int variant;
    public final e0_2 state;

    public BonusHistoryRewardAction(e0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0) {
        int variant = this.variant;
        // The cast throws ClassCastException on a non-Integer, and unboxing throws
        // NullPointerException on null, before either helper runs.
        int intValue = (Integer) p0;
        switch (variant) {
            case 0:
                return BonusHistoryScreenKt$BonusHistoryScreen$6$2$1$1.updateSelectedIndex(state, intValue);
            default:
                return RewardsScreenKt$RewardsScreen$17$1$1$2.onIndexChanged(state, intValue);
        }
    }
}
