/*
 * A no-argument callback over one g0_2 state with three routes: variant 0 clears it, 1 dismisses
 * it, and any other value resets it. Each route goes through a different search screen helper, and
 * that helper's result is returned.
 */
package com.talleren.ui.screen.search;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

/* Shared lambda over one state; the variant picks the action. */
public final class SearchSupplier implements Function0 {

    public final int variant;
    public final g0_2 state;

    public SearchSupplier(g0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return SearchScreenKt$SearchScreen$10$1$1$2.clearState(state);
            case 1:
                return SearchScreenKt$SearchScreen$8.dismissState(state);
            default:
                return SearchScreenKt.resetSearchState(state);
        }
    }
}
