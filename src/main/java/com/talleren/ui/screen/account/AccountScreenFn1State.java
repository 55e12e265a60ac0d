/*
 * Four one-argument callbacks that capture one mutable state share this class. invoke converts the
 * argument per kind, unboxing a Boolean for kinds 0, 2 and the default or casting to String for
 * kind 1, and passes the state plus that value to the chosen body.
 */
package com.talleren.ui.screen.account;

import state.MutableState2;

import kotlin.jvm.functions.Function1;

public final class AccountScreenFn1State implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final MutableState2 state;

    public AccountScreenFn1State(MutableState2 mutableState2, int i) {
        this.kind = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing throws NullPointerException on a null argument, so callers of the flag
                // kinds must pass a non-null Boolean.
                boolean value = ((Boolean) obj).booleanValue();
                return AccountScreenKt$AccountScreen$19$1$1.AccountDetailsSection$lambda$77$lambda$72(this.state, value);
            case 1:
                return AccountNicknameScreenKt.AccountNicknameScreen$lambda$94$lambda$92(this.state, (String) obj);
            case 2:
                boolean value2 = ((Boolean) obj).booleanValue();
                return AccountScreenKt.WithdrawFlowContent$lambda$26$lambda$25$lambda$18$lambda$16$lambda$15$lambda$14$lambda$13(this.state, value2);
            default:
                boolean value3 = ((Boolean) obj).booleanValue();
                return AccountScreenKt.hideModalAndShowPicker$lambda$35$lambda$34(this.state, value3);
        }
    }
}
