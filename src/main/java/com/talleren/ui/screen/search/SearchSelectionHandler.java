/*
 * Routes a String argument from the search screen, together with the captured Function1 callback,
 * to one of three helpers. Variant 0 handles query changes, 1 handles a chosen history entry, and
 * any other value handles a chosen keyword.
 */
package com.talleren.ui.screen.search;

import kotlin.jvm.functions.Function1;

/* Shared lambda for a text callback; the variant picks which handler runs. */
public final class SearchSelectionHandler implements Function1 {

    public final int variant;
    public final Function1 callback;

    public SearchSelectionHandler(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (variant) {
            case 0:
                // Casting null to String yields null, so a null argument reaches the helper and
                // its handling is left to that helper.
                return SearchScreenKt$SearchScreen$10$1$1$1.onQueryChanged((String) p0, callback);
            case 1:
                return SearchScreenKt$SearchScreen$10$1$1$2.onHistorySelected((String) p0, callback);
            default:
                return SearchScreenKt$SearchScreen$10$1$1$3.onKeywordSelected((String) p0, callback);
        }
    }
}
