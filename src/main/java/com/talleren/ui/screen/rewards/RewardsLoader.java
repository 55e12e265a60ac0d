/*
 * A no-argument refresh callback that captures both view models, an A_2 controller and two states,
 * and hands them all to one of two rewards refresh helpers. The constructor fixes the variant: the
 * first sets 0 and accepts any r1_2 state, and the second sets 1 and accepts only a g0_2 state.
 * Because a g0_2 is stored in the r1_2 field, g0_2 must be assignable to r1_2.
 */
package com.talleren.ui.screen.rewards;

import D3.A_2;

import c0.g0_2;
import c0.r1_2;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.common.viewmodels.RewardsViewModel;

import kotlin.jvm.functions.Function0;

/* Shared lambda; the constructor used decides the variant. */
public final class RewardsLoader implements Function0 {

    public final int variant;
    public final MainViewModel mainViewModel;
    public final A_2 controller;
    public final RewardsViewModel rewardsViewModel;
    public final r1_2 state;
    public final g0_2 flagState;

    /**
     * Sets variant 0, and the state is passed to its helper as an r1_2 without any cast.
     */
    public RewardsLoader(MainViewModel mainViewModel, A_2 controller, RewardsViewModel rewardsViewModel, r1_2 state, g0_2 flagState) {
        variant = 0;
        this.mainViewModel = mainViewModel;
        this.controller = controller;
        this.rewardsViewModel = rewardsViewModel;
        this.state = state;
        this.flagState = flagState;
    }

    /**
     * Sets variant 1, and the parameter order differs from the other constructor, with flagState
     * coming before state.
     */
    public RewardsLoader(RewardsViewModel rewardsViewModel, A_2 controller, MainViewModel mainViewModel, g0_2 flagState, g0_2 state) {
        variant = 1;
        this.rewardsViewModel = rewardsViewModel;
        this.controller = controller;
        this.mainViewModel = mainViewModel;
        this.flagState = flagState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return RewardsScreenKt$RewardsScreen$17$1$1$2.refreshRewards(mainViewModel, controller, rewardsViewModel, state, flagState);
            default:
                // The cast to g0_2 holds because only the variant-1 constructor reaches this
                // branch, and that constructor accepts only a g0_2 for state.
                return RewardsScreenKt.refreshScreen(rewardsViewModel, controller, mainViewModel, flagState, (g0_2) state);
        }
    }
}
