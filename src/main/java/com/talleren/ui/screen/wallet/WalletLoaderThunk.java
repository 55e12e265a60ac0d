/*
 * Holds a state holder and four related state values, and on invoke passes all of them to either
 * submitWithdraw or handleWalletBack. The two constructors take the same kinds of values in
 * different orders and each fixes its own index, so the argument order at the call site decides
 * which action is built. The target is an r1_2 for the submit case and an A_2 for the back case.
 */
package com.talleren.ui.screen.wallet;

import D3.A_2;

import c0.e0_2;
import c0.g0_2;
import c0.r1_2;

import kotlin.jvm.functions.Function0;

public final class WalletLoaderThunk implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final g0_2 state;
    public final e0_2 depositState;
    public final g0_2 withdrawState;
    public final e0_2 extraState;
    public final g0_2 balanceState;

    /**
     * Index 1 builds the back-navigation case, with an A_2 target passed first.
     */
    public WalletLoaderThunk(A_2 target, g0_2 state, e0_2 depositState, g0_2 withdrawState, e0_2 extraState, g0_2 balanceState) {
        this.caseIndex = 1;
        this.target = target;
        this.state = state;
        this.depositState = depositState;
        this.withdrawState = withdrawState;
        this.extraState = extraState;
        this.balanceState = balanceState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                g0_2 withdraw = this.withdrawState;
                // Only the index-0 constructor stores an r1_2 here, so this cast matches that
                // constructor.
                r1_2 derived = (r1_2) this.target;
                return WalletScreenKt$WalletScreen$15.submitWithdraw(this.state, this.depositState, withdraw, derived, this.extraState, this.balanceState);
            default:
                e0_2 deposit = this.depositState;
                g0_2 withdrawValue = this.withdrawState;
                return WalletScreenKt.handleWalletBack((A_2) this.target, this.state, deposit, withdrawValue, this.extraState, this.balanceState);
        }
    }

    /**
     * Index 0 builds the withdraw-submit case, and its parameter order differs from the other
     * constructor: the r1_2 target comes fourth, after withdrawState.
     */
    public WalletLoaderThunk(g0_2 state, e0_2 depositState, g0_2 withdrawState, r1_2 target, e0_2 extraState, g0_2 balanceState) {
        this.caseIndex = 0;
        this.state = state;
        this.depositState = depositState;
        this.withdrawState = withdrawState;
        this.target = target;
        this.extraState = extraState;
        this.balanceState = balanceState;
    }
}
