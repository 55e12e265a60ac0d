/*
 * Two no-argument callbacks that need only a nav controller share this class. invoke passes the
 * stored controller to the body chosen by kind and returns its result.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Source2 implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final NavController navController;

    public AccountScreenFn0Source2(NavController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt$AccountScreen$19$1$2.AccountCashierSection$lambda$60$lambda$59(this.navController);
            // Every kind other than 0 runs this body.
            default:
                return AccountScreenKt$AccountScreen$19$1$2.AccountCashierSection$lambda$61$lambda$60(this.navController);
        }
    }
}
