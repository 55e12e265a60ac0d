/*
 * Holds three no-argument callbacks behind one Function0. Its two captured values are stored as
 * plain Object fields whose real types depend on kind, and invoke casts them to what the chosen
 * static body expects, then returns that body's result.
 */
package com.talleren.ui.screen;

import app.dispatch2.ComposeScope;

import state.MutableState2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainScreenFn0Pair2 implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object first;

    public final Object second;

    public MainScreenFn0Pair2(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MainScreenKt$MainScreen$6$1$3.onSignUpClick$lambda$51((MutableState2) this.first, (MutableState2) this.second);
            case 1:
                return MainScreenKt$MainScreen$6$1$3.onSignInClick$lambda$49((MutableState2) this.first, (MutableState2) this.second);
            // Any other kind, such as 2, reads first as the view model and second as the compose
            // scope. Storing different types there makes these casts throw ClassCastException.
            default:
                MainViewModel mainViewModel = (MainViewModel) this.first;
                return MainScreenKt$MainScreen$6$1$3.onWalletClick$lambda$45((ComposeScope) this.second, mainViewModel);
        }
    }
}
