/*
 * Three no-argument callbacks, each capturing one value, share this class. The single Object field
 * is cast in invoke to the type the chosen body needs: a Function0, a compose scope or a mutable
 * state.
 */
package com.talleren.ui.screen;

import app.dispatch2.ComposeScope;

import state.MutableState2;

import kotlin.jvm.functions.Function0;

public final class ScreenRouterFn0 implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object target;

    /**
     * The caller must pair kind with a target of the matching type; nothing checks this until
     * invoke casts it.
     */
    public ScreenRouterFn0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AuthScreenKt$AuthScreen$3$1.invoke$lambda$6$lambda$1((Function0) obj);
            case 1:
                return MainScreenKt$MainScreen$6$1$3.invoke$lambda$38$lambda$37$lambda$35((ComposeScope) obj);
            default:
                return MainScreenKt$MainScreen$6$5.invoke$lambda$49$lambda$46$lambda$44$lambda$36$lambda$35((MutableState2) obj);
        }
    }
}
