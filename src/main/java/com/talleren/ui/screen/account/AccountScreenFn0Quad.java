/*
 * Two no-argument callbacks that both need a nav controller, a read-only state and a mutable state
 * share this class. invoke reads the three fields into locals and passes them to the body picked
 * by kind, in the order nav controller, state, mutable state.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;

import state.MutableState2;
import state.State;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Quad implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final NavController navController;

    /**
     * Held as a read-only State and passed through as such, unlike the mutable state beside it.
     */
    public final State state;

    public final MutableState2 mutableState;

    public AccountScreenFn0Quad(NavController navController, State state, MutableState2 mutableState2, int i) {
        this.kind = i;
        this.navController = navController;
        this.state = state;
        this.mutableState = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState2 mutableState2 = this.mutableState;
        State state = this.state;
        NavController navController = this.navController;
        switch (i) {
            case 0:
                return AccountScreenKt$AccountScreen$19$1$2.AccountBindingSection$lambda$56$lambda$55(navController, state, mutableState2);
            default:
                return AccountScreenKt$AccountScreen$19$1$2.AccountBindingSection$lambda$57$lambda$56(navController, state, mutableState2);
        }
    }
}
