/*
 * Three one-argument callbacks share this class. Kinds 0 and 1 pair a captured nav controller with
 * an OtpRoute argument, while any other kind pairs a String argument with a captured Function1.
 */
package com.talleren.ui.screen.account;

import app.dispatch2.NavController;
import app.dispatch2.OtpRoute;

import kotlin.jvm.functions.Function1;

public final class AccountScreenFn1Target implements Function1 {

    // Selects which lambda body invoke runs.
    public final int kind;

    public final Object target;

    public AccountScreenFn1Target(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AccountScreenKt.AccountScreen$lambda$19$lambda$18$lambda$17$lambda$16$lambda$15((NavController) this.target, (OtpRoute) obj);
            case 1:
                return AccountScreenKt.AccountScreen$lambda$20$lambda$19((NavController) this.target, (OtpRoute) obj);
            default:
                Function1 function1 = (Function1) this.target;
                // Here the argument comes first and the captured callback second, the reverse of
                // the other two branches.
                return AccountNicknameScreenKt.onNicknameChanged((String) obj, function1);
        }
    }
}
