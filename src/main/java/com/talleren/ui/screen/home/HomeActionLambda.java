/*
 * Puts three zero-argument callbacks behind one Function0 type. The constructor stores a target, a
 * state holder and a selector. invoke casts the two stored values to the types the chosen static
 * helper expects, calls it and returns its result.
 */
package com.talleren.ui.screen.home;

import G.G_2;

import c0.e0_2;
import c0.g0_2;

import com.talleren.common.viewmodels.HomeGameViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeActionLambda implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final Object target;
    public final g0_2 state;

    public HomeActionLambda(Object target, g0_2 state, int classId) {
        this.classId = classId;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return AllGameScreenKt$AllGameScreen$5$1.isNearListEnd((G_2)this.target, (e0_2)this.state);
            case 1:
                return InGameScreenKt$InGameScreen$8$1.toggleRecommendModal((HomeGameViewModel)this.target, this.state);
            // Any selector other than 0 or 1 lands here, so the target must then be a Function0 or
            // the cast throws ClassCastException.
            default:
                return InGameScreenKt.invokeAndClearError((Function0)this.target, this.state);
        }
    }
}
