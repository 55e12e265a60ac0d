/*
 * Holds one captured object and a selector. invoke casts the object to the type the chosen helper
 * needs: r1_2, HomeGameViewModel, HomeViewModel, e0_2 or g0_2 for selectors 0 to 4, with the last
 * also covering every other value.
 */
package com.talleren.ui.screen.home;

import c0.e0_2;
import c0.g0_2;
import c0.r1_2;

import com.talleren.common.viewmodels.HomeGameViewModel;
import com.talleren.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeViewModelSupplier implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    /**
     * Typed as Object because each selector expects a different class. A mismatched target only
     * fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object target;

    public HomeViewModelSupplier(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return HomeScreenKt$HomeScreen$9$1$1$5.filterAllPaginationBlocks((r1_2)this.target);
            case 1:
                return AllGameScreenKt.requestGameProviders((HomeGameViewModel)this.target);
            case 2:
                return HomeGameScreenKt.requestHomeRefresh((HomeViewModel)this.target);
            case 3:
                return InGameScreenKt.incrementCounter((e0_2)this.target);
            default:
                return InGameScreenKt.dismissRecommendModal((g0_2)this.target);
        }
    }
}
