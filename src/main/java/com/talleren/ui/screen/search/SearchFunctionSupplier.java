/*
 * A no-argument callback for the search screen. Variant 0 reads the target as a Function0 and
 * hands it to the action helper, and any other value reads it as an A_2 and passes it to the
 * pop-back helper.
 */
package com.talleren.ui.screen.search;

import D3.A_2;

import kotlin.jvm.functions.Function0;

/* Shared lambda; the variant decides how the target is read. */
public final class SearchFunctionSupplier implements Function0 {

    public final int variant;
    public final Object target;

    public SearchFunctionSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return SearchScreenKt$SearchScreen$10$1$1$1.invokeAction((Function0) target);
            default:
                return SearchScreenKt.popBack((A_2) target);
        }
    }
}
