/*
 * One callback class serves two screens, and the constructor chosen fixes the variant. The
 * view-model constructor sets 0 and forwards each GameIntent with both view models and the state.
 * The e0_2 constructor sets 1 and treats the argument as a w_2 scope for building bonus history
 * items. The untyped first and second fields are cast back in invoke, so they must match the
 * constructor that set the variant.
 */
package com.talleren.ui.screen.rewards;

import G.w_2;

import c0.e0_2;
import c0.g0_2;

import com.talleren.common.viewmodels.GameIntent;
import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function1;

/* Shared lambda; the constructor used decides the variant and what the two holders keep. */
public final class GameIntentHandler implements Function1 {

    public final int variant;
    public final Object first;
    public final g0_2 state;
    public final Object second;

    /**
     * Sets variant 1, and second holds a g0_2 here, which the default branch casts back.
     */
    public GameIntentHandler(e0_2 first, g0_2 state, g0_2 second) {
        variant = 1;
        this.first = first;
        this.state = state;
        this.second = second;
    }

    /**
     * Sets variant 0, and the parameter order puts state last, unlike the other constructor.
     */
    public GameIntentHandler(HomeGameViewModel first, MainViewModel second, g0_2 state) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                {
                    GameIntent intent = (GameIntent) obj;
                    return RewardsScreenKt$RewardsScreen$17$1$1$2.handleGameIntent((HomeGameViewModel) first, (MainViewModel) second, state, intent);
                }
            default:
                {
                    w_2 scope = (w_2) obj;
                    return BonusHistoryScreenKt.buildHistoryItems((e0_2) first, state, (g0_2) second, scope);
                }
        }
    }
}
