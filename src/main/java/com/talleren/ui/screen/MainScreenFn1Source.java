/*
 * Routes an OtpRoute argument to one of two static bodies, each also given the stored compose
 * scope. Kind 0 picks the first body and any other value picks the second.
 */
package com.talleren.ui.screen;

import app.dispatch2.ComposeScope;
import app.dispatch2.OtpRoute;

import kotlin.jvm.functions.Function1;

public final class MainScreenFn1Source implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final ComposeScope scope;

    public MainScreenFn1Source(ComposeScope composeScope, int i) {
        this.kind = i;
        this.scope = composeScope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast, not checked, so a value that is not an OtpRoute throws
                // ClassCastException.
                return MainScreenKt$MainScreen$6$1$3.navigateToHome$lambda$30$lambda$29$lambda$28(this.scope, (OtpRoute) obj);
            default:
                return MainScreenKt.MainBottomNavigation$lambda$16$lambda$15$lambda$14(this.scope, (OtpRoute) obj);
        }
    }
}
