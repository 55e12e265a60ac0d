/*
 * Binds a WalletViewModel to a no-argument callback; on invoke the constructor's index picks
 * loadWalletData (0), refreshWallet (1) or, for any other value, loadWithdrawData.
 */
package com.talleren.ui.screen.wallet;

import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function0;

public final class WalletViewModelThunk implements Function0 {
    public final int caseIndex;
    public final WalletViewModel model;

    public WalletViewModelThunk(WalletViewModel walletViewModel, int i) {
        this.caseIndex = i;
        this.model = walletViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched, so negative or larger indexes all lead to the withdraw load.
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt.loadWalletData(this.model);
            case 1:
                return WalletScreenKt.refreshWallet(this.model);
            default:
                return WithdrawScreenKt.loadWithdrawData(this.model);
        }
    }
}
