/*
 * Two no-argument callbacks that capture one mutable state share this class. Kind 0 runs the first
 * static body and any other value runs the second, each given the stored state.
 */
package com.talleren.ui.screen.account;

import state.MutableState2;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0State implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MutableState2 state;

    public AccountScreenFn0State(MutableState2 mutableState2, int i) {
        this.kind = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt.showOnlineGroupResultDialog$lambda$4(this.state);
            default:
                return AccountScreenKt.WithdrawActionSection$lambda$107$lambda$106(this.state);
        }
    }
}
