/*
 * Wraps three MainViewModel actions as one Function0 chosen by a stored selector: a terms click, a
 * privacy click and a header reset.
 */
package com.talleren.ui.screen.home;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class HomeMainActionLambda implements Function0 {
    // Selects which of the grouped lambda bodies runs.
    public final int classId;
    public final MainViewModel mainViewModel;

    public HomeMainActionLambda(MainViewModel mainViewModel, int classId) {
        this.classId = classId;
        this.mainViewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // For selectors 0 and 1 the helpers' results are dropped and invoke returns Unit.
                // Only the default branch returns the helper's own result.
                HomeScreenFooterItem.onTermsClick(this.mainViewModel);
                return kotlin.Unit.INSTANCE;
            case 1:
                HomeScreenFooterItem.onPrivacyClick(this.mainViewModel);
                return kotlin.Unit.INSTANCE;
            default:
                return WebScreenKt.resetHeaderType(this.mainViewModel);
        }
    }
}
