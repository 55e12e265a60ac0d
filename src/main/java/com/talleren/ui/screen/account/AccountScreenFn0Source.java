/*
 * Packs four no-argument callbacks that each take a nav controller and a view model. invoke loads
 * both fields and forwards them, nav controller first, to the static body selected by kind,
 * returning its result.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Source implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final NavController navController;

    public final MainViewModel viewModel;

    /**
     * General constructor: kinds 0, 1 and 2 select specific bodies, and any other value selects
     * the last one.
     */
    public AccountScreenFn0Source(int i, NavController navController, MainViewModel mainViewModel) {
        this.kind = i;
        this.navController = navController;
        this.viewModel = mainViewModel;
    }

    /**
     * Shortcut that always selects kind 0, the first branch of invoke.
     */
    public AccountScreenFn0Source(NavController navController, MainViewModel mainViewModel) {
        this.kind = 0;
        this.viewModel = mainViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MainViewModel mainViewModel = this.viewModel;
        NavController navController = this.navController;
        switch (i) {
            case 0:
                return AccountScreenKt$AccountScreen$19$1$2.AccountHeroSection$lambda$51$lambda$50(navController, mainViewModel);
            case 1:
                return AccountScreenKt$AccountScreen$19$1$2.AccountTabContent_0tDGcPw$lambda$44$lambda$43(navController, mainViewModel);
            case 2:
                return AccountScreenKt$AccountScreen$19$1$2.AccountTabContent_0tDGcPw$lambda$46$lambda$45(navController, mainViewModel);
            // Reached by kind 3 and by any value outside 0 to 2.
            default:
                return AccountScreenKt.AccountHeroSection$lambda$84$lambda$82(navController, mainViewModel);
        }
    }
}
