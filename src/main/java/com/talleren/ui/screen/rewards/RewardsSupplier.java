/*
 * A no-argument callback over one g0_2 state that calls the toggle helper for variant 0 and the
 * reset helper for any other variant, returning that helper's result.
 */
package com.talleren.ui.screen.rewards;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

/* Shared lambda over one state; the variant picks the action. */
public final class RewardsSupplier implements Function0 {

    public final int variant;
    public final g0_2 state;

    public RewardsSupplier(g0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return RewardsScreenKt.toggleState(state);
            default:
                return RewardsScreenKt.resetState(state);
        }
    }
}
