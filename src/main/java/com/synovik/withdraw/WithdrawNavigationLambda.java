/*
 * Binds an owner to one of seven handlers across the bank, GCash, link-account and
 * withdraw-password screen classes, to be run later with no arguments. invoke chooses the handler
 * by kind and passes owner as its only argument.
 */
package com.synovik.withdraw;

import D3.A_2;

import kotlin.jvm.functions.Function0;

public final class WithdrawNavigationLambda implements Function0 {
    public final A_2 owner;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public WithdrawNavigationLambda(A_2 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BankAccountScreenKt$BankAccountScreen$18$3$2$1$2.onLinkBankClick(this.owner);
            case 1:
                return GCashScreenKt$GCashScreen$18$3$2$1$2.openLinkGCash(this.owner);
            case 2:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.navigateToAccount(this.owner);
            case 3:
                return LinkGcashScreenKt$LinkGCashScreen$15.navigateToAccount(this.owner);
            case 4:
                return BankAccountScreenKt.navigateToAccountRoute(this.owner);
            case 5:
                return GCashScreenKt.navigateToAccountRoute(this.owner);
            // Kind 6, and any value outside 0 to 5, opens the change-password page through
            // WithdrawPasswordKt.
            default:
                return WithdrawPasswordKt.openChangePasswordPage(this.owner);
        }
    }
}
