/*
 * Binds one g0_2 value to one of fourteen no-argument handlers. The handlers are spread across the
 * bank, GCash, bank-list, link-account and withdraw-password screen classes. invoke selects the
 * handler by kind and passes the stored state as its only argument.
 */
package com.synovik.withdraw;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class ScreenActionLambda implements Function0 {
    public final g0_2 state;
    // Selects which screen this lambda belongs to.
    public final int kind;
    /**
     * The arguments go in the order (state, kind). For example, (s, 12) calls clearPassword(s),
     * while (s, 13) or any larger value calls togglePasswordVisibility(s).
     */
    public ScreenActionLambda(g0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch passes the same state object; only the handler differs. Two instances built
        // over one state with different kinds therefore act on the same value.
        switch (this.kind) {
            case 0:
                return BankAccountScreenKt$BankAccountScreen$18.dismissDialog(this.state);
            case 1:
                return BankAccountScreenKt$BankAccountScreen$18$2.dismissDialog(this.state);
            case 2:
                return BankListDialogKt$BankListDialog$3$1$1$3.clearBankSearch(this.state);
            case 3:
                return GCashScreenKt$GCashScreen$18.dismissDialog(this.state);
            case 4:
                return GCashScreenKt$GCashScreen$18$2.dismissDialog(this.state);
            case 5:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.markFieldTouched(this.state);
            case 6:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.resetInputText(this.state);
            case 7:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10$1$2$12.clearBankAccountNumber(this.state);
            case 8:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10$1$2$4.clearCardHolderName(this.state);
            case 9:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10$4.dismissBankDialog(this.state);
            case 10:
                return LinkGcashScreenKt$LinkGCashScreen$15.showOtpDialog(this.state);
            case 11:
                return LinkGcashScreenKt$LinkGCashScreen$15$3$2$3.clearPhoneNumber(this.state);
            case 12:
                return WithdrawPasswordKt$WithdrawPassword$2$1$2.clearPassword(this.state);
            default:
                return WithdrawPasswordKt$WithdrawPassword$2$1$2.togglePasswordVisibility(this.state);
        }
    }
}
