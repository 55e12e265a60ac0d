/*
 * A click callback that binds one keyword and a Function1 at construction. When invoked, it passes
 * both to the popular search helper for variant 0, or to the search history helper for any other
 * variant, and returns that helper's result.
 */
package com.talleren.ui.screen.search.section;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Shared click lambda for a keyword; the variant picks the section. */
public final class SearchSectionSupplier implements Function0 {

    public final int variant;
    public final Function1 callback;
    public final String keyword;

    public SearchSectionSupplier(Function1 callback, String keyword, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.keyword = keyword;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return PopularSearchSectionKt.onKeywordClick(keyword, callback);
            default:
                return SearchHistorySectionKt.onHistoryClick(keyword, callback);
        }
    }
}
