/*
 * Wraps one MainViewModel in a no-argument callback; the index set once in the constructor selects
 * which refresh routine runs on invoke, and that routine's return value is passed straight back.
 */
package com.talleren.ui.screen.wallet;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class MainViewModelThunk implements Function0 {
    public final int caseIndex;
    public final MainViewModel model;

    public MainViewModelThunk(MainViewModel mainViewModel, int i) {
        this.caseIndex = i;
        this.model = mainViewModel;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 map to the deposit, user, balance and VIP refreshes; any other index,
        // such as 4 or -1, refreshes messages.
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt$WalletScreen$11$1$2.refreshAfterDeposit(this.model);
            case 1:
                return WalletScreenKt.refreshUserInfo(this.model);
            case 2:
                return WalletScreenKt.refreshBalanceInfo(this.model);
            case 3:
                return WalletScreenKt.refreshVipInfo(this.model);
            default:
                return WalletScreenKt.refreshMessages(this.model);
        }
    }
}
