/*
 * Two no-argument callbacks with different capture types share this class through two Object
 * fields and one State. For kind 0, invoke treats them as an account view model, a launcher touch
 * listener and a mutable state; for any other kind, as a nav controller, a main view model and a
 * plain state.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;

import state.MutableState2;
import state.State;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.AccountViewModel;

import launcher.LauncherTouchListener;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Triple implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object first;

    public final Object second;

    public final State state;

    public AccountScreenFn0Triple(Object first, Object second, State state, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        State state = this.state;
        switch (i) {
            case 0:
                // Only this branch narrows the state, so kind 0 needs a MutableState2 while the
                // other branch accepts any State.
                MutableState2 mutableState2 = (MutableState2) state;
                return AccountScreenKt$AccountScreen$19$1$1.invoke$lambda$84$lambda$80((AccountViewModel) obj, (LauncherTouchListener) obj2, mutableState2);
            default:
                return AccountScreenKt$AccountScreen$19$1$2.AccountOverviewSection$lambda$67$lambda$66((NavController) obj, (MainViewModel) obj2, state);
        }
    }
}
