/*
 * Three no-argument callbacks, each capturing a single value, share this class. invoke casts
 * target to an account view model, a Function0 or a compose scope depending on kind, and returns
 * the chosen body's result.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.ComposeScope;

import com.talleren.viewmodel.AccountViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountScreenFn0Target implements Function0 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object target;

    /**
     * The runtime type of target must match kind; a mismatch surfaces only as a ClassCastException
     * when invoke runs.
     */
    public AccountScreenFn0Target(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return AccountScreenKt$AccountScreen$19$1$5.logout$lambda$74((AccountViewModel) obj);
            case 1:
                return AccountNicknameScreenKt.AccountNicknameScreen$lambda$91((Function0) obj);
            default:
                return AccountNicknameScreenKt.AccountNicknameScreen$lambda$89((ComposeScope) obj);
        }
    }
}
