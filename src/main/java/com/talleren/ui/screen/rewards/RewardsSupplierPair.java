/*
 * A no-argument callback holding two g0_2 states plus an untyped target, where the constructor
 * fixes the variant. Variant 0 stores a third g0_2 in target and refreshes all three states.
 * Variant 1 stores a RewardsViewModel there and passes it with the two states to the
 * rewards-loading helper.
 */
package com.talleren.ui.screen.rewards;

import c0.g0_2;

import com.talleren.common.viewmodels.RewardsViewModel;

import kotlin.jvm.functions.Function0;

/* Shared lambda; the constructor used decides the variant and what the target holds. */
public final class RewardsSupplierPair implements Function0 {

    public final int variant;
    public final g0_2 firstState;
    public final g0_2 secondState;
    public final Object target;

    public RewardsSupplierPair(g0_2 firstState, g0_2 secondState, g0_2 thirdState) {
        variant = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        target = thirdState;
    }

    public RewardsSupplierPair(RewardsViewModel viewModel, g0_2 firstState, g0_2 secondState) {
        variant = 1;
        target = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The cast holds because only the three-state constructor sets variant 0.
                    g0_2 thirdState = (g0_2) target;
                    return RewardsScreenKt$RewardsScreen$17$1$1$2.refreshStates(firstState, secondState, thirdState);
                }
            default:
                return RewardsScreenKt.loadRewards((RewardsViewModel) target, firstState, secondState);
        }
    }
}
