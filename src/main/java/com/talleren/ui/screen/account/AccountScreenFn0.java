/*
 * Holds three no-argument callbacks that each need a mutable state plus one other captured value.
 * That value is stored as Object and cast in invoke to a view model, a second mutable state or a
 * nav controller, depending on kind.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;

import state.MutableState2;

import com.talleren.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0 implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MutableState2 state;

    public final Object target;

    /**
     * Two-state shortcut that always selects kind 1; invoke passes state first and target second
     * to that body.
     */
    public AccountScreenFn0(MutableState2 state, MutableState2 target) {
        this.kind = 1;
        this.state = state;
        this.target = target;
    }

    public AccountScreenFn0(Object obj, MutableState2 mutableState2, int i) {
        this.kind = i;
        this.target = obj;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        MutableState2 mutableState2 = this.state;
        switch (i) {
            case 0:
                return AccountNicknameScreenKt.SubmitNickname$lambda$98((AccountViewModel) obj, mutableState2);
            case 1:
                return AccountScreenKt.ChooseModal$lambda$32(mutableState2, (MutableState2) obj);
            default:
                return AccountScreenKt.WithdrawPasswordButton$lambda$85((NavController) obj, mutableState2);
        }
    }
}
