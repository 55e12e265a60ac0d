/*
 * Five no-argument callbacks that capture only the main view model share this class. invoke passes
 * the view model to the static body picked by kind and returns that body's result.
 */
package com.talleren.ui.screen.account;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0ViewModel implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MainViewModel viewModel;

    /**
     * Kind is final, so an instance runs the same body for its whole life.
     */
    public AccountScreenFn0ViewModel(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        // Kinds 0 to 3 map one to one; kind 4 and any other value run the default branch.
        switch (i) {
            case 0:
                return AccountScreenKt$AccountScreen$19$1$2.AccountSummarySection$lambda$63$lambda$62(mainViewModel);
            case 1:
                return AccountScreenKt$AccountScreen$19$1$6.LegalSection$lambda$102$lambda$97$lambda$95(mainViewModel);
            case 2:
                return AccountScreenKt$AccountScreen$19$1$6.LegalSection$lambda$102$lambda$100$lambda$98(mainViewModel);
            case 3:
                return AccountNicknameScreenKt.AccountNicknameScreen$lambda$94$lambda$88(mainViewModel);
            default:
                return AccountNicknameScreenKt.AccountNicknameScreen$lambda$94$lambda$86(mainViewModel);
        }
    }
}
