/*
 * Turns one state holder into no-argument show, hide and tab actions for the deposit, wallet and
 * withdraw screens. The index chosen at construction decides which action runs, so several
 * instances can act on the same state object.
 */
package com.talleren.ui.screen.wallet;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class WalletActionThunk implements Function0 {
    public final int caseIndex;
    public final g0_2 state;

    public WalletActionThunk(g0_2 state, int i) {
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Dialog indexes come in pairs: 4/5, 6/7, 8/9 and 10/default each show and then hide,
        // while 0 dismisses and 1 shows the deposit dialog. Any index above 10 or below 0 runs
        // hidePasswordDialog, so an out-of-range index hides that dialog without raising an error.
        switch (this.caseIndex) {
            case 0:
                return DepositScreenKt.dismissDepositDialog(this.state);
            case 1:
                return DepositScreenKt.showDepositDialog(this.state);
            case 2:
                return WalletScreenKt.openDepositTab(this.state);
            case 3:
                return WalletScreenKt.openWithdrawTab(this.state);
            case 4:
                return WalletScreenKt.showWalletDialog(this.state);
            case 5:
                return WalletScreenKt.hideWalletDialog(this.state);
            case 6:
                return WithdrawScreenKt.showWithdrawDialog(this.state);
            case 7:
                return WithdrawScreenKt.hideWithdrawDialog(this.state);
            case 8:
                return WithdrawScreenKt.showBindAccountDialog(this.state);
            case 9:
                return WithdrawScreenKt.hideBindAccountDialog(this.state);
            case 10:
                return WithdrawScreenKt.showPasswordDialog(this.state);
            default:
                return WithdrawScreenKt.hidePasswordDialog(this.state);
        }
    }
}
