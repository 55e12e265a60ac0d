/*
 * A no-argument callback that holds an account value and a state holder, and on invoke passes both
 * to the wallet or the withdraw navigation handler, as chosen by the index fixed at construction.
 */
package com.talleren.ui.screen.wallet;

import D3.A_2;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class AccountWithdrawThunk implements Function0 {
    public final int caseIndex;
    public final A_2 account;
    public final g0_2 state;

    public AccountWithdrawThunk(A_2 account, g0_2 state, int i) {
        this.caseIndex = i;
        this.account = account;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only index 0 reaches the wallet handler; every other value, including negatives, falls
        // through to the withdraw handler.
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt.navigateFromWallet(this.account, this.state);
            default:
                return WithdrawScreenKt.navigateFromWithdraw(this.account, this.state);
        }
    }
}
