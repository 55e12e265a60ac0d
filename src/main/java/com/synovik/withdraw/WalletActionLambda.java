/*
 * Forwards a Ga.h_2 event, together with the captured WalletViewModel, to one of four screen
 * functions. This lets every screen hand its events to the same view model.
 */
package com.synovik.withdraw;

import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function1;

public final class WalletActionLambda implements Function1 {
    public final WalletViewModel walletViewModel;
    // Selects which screen this lambda belongs to.
    public final int kind;
    public WalletActionLambda(WalletViewModel walletViewModel, int i) {
        this.kind = i;
        this.walletViewModel = walletViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Every branch casts the argument to Ga.h_2, so any other non-null type throws
        // ClassCastException on invoke.
        switch (this.kind) {
            case 0:
                return BankAccountScreenKt.onWalletEvent(this.walletViewModel, (Ga.h_2) p1);
            case 1:
                return GCashScreenKt.forwardEventToWallet(this.walletViewModel, (Ga.h_2) p1);
            case 2:
                return LinkBankAccountScreenKt.handleWalletEvent(this.walletViewModel, (Ga.h_2) p1);
            // Kind 3 and every value outside 0 to 2 go to the LinkGCash forwarder.
            default:
                return LinkGcashScreenKt.forwardWalletEvent(this.walletViewModel, (Ga.h_2) p1);
        }
    }
}
