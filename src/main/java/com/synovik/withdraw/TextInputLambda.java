/*
 * Adapts a single-argument input callback onto one of eleven handlers, each of which receives the
 * stored g0_2. Kinds 1, 3, 6 and 8 cast the argument to t0.v_2, and every other kind casts it to
 * String.
 */
package com.synovik.withdraw;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

public final class TextInputLambda implements Function1 {
    public final g0_2 state;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public TextInputLambda(g0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Each case does its own cast, so the caller must pair each kind with the matching
        // argument type. Passing a String to kind 1, for example, throws ClassCastException when
        // invoked.
        switch (this.kind) {
            case 0:
                return BankListDialogKt$BankListDialog$3.updateBankSearch(this.state, (String) p1);
            case 1:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.onNameFocusChanged(this.state, (t0.v_2) p1);
            case 2:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.acceptDigitsOnly(this.state, (String) p1);
            case 3:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.onCardHolderFocusChanged(this.state, (t0.v_2) p1);
            case 4:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.acceptNameIfLetters(this.state, (String) p1);
            case 5:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10$4.selectBank(this.state, (String) p1);
            case 6:
                return LinkGcashScreenKt$LinkGCashScreen$15.onPhoneFocusChanged(this.state, (t0.v_2) p1);
            case 7:
                return LinkGcashScreenKt$LinkGCashScreen$15.onPhoneNumberChanged(this.state, (String) p1);
            case 8:
                return LinkGcashScreenKt$LinkGCashScreen$15.onCodeFocusChanged(this.state, (t0.v_2) p1);
            case 9:
                return LinkGcashScreenKt$LinkGCashScreen$15.onVerificationCodeChanged(this.state, (String) p1);
            // Kind 10 and any unlisted value go to WithdrawPasswordKt.onPasswordInput.
            default:
                return WithdrawPasswordKt.onPasswordInput(this.state, (String) p1);
        }
    }
}
