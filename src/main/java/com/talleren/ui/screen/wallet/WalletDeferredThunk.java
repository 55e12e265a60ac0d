/*
 * Defers one of two wallet actions until invoked. Each constructor fixes its own index and
 * argument types, so the casts in invoke match what that constructor stored.
 */
package com.talleren.ui.screen.wallet;

import D3.A_2;

import c0.e0_2;
import c0.g0_2;
import c0.r1_2;

import kotlin.jvm.functions.Function0;

public final class WalletDeferredThunk implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final g0_2 state;
    public final g0_2 extra;

    /**
     * Index 1: on invoke, the A_2 target and both state holders go to handleWalletNavigation.
     */
    public WalletDeferredThunk(A_2 target, g0_2 state, g0_2 extra) {
        this.caseIndex = 1;
        this.target = target;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The extra field is typed g0_2, but this case casts it to e0_2; the cast holds
                // because only the index-0 constructor leads here, and it stores an e0_2.
                e0_2 extraIntState = (e0_2) this.extra;
                return WalletScreenKt$WalletScreen$11$1$2.submitDeposit(this.state, (r1_2) this.target, extraIntState);
            default:
                g0_2 extraState = this.extra;
                return WalletScreenKt.handleWalletNavigation((A_2) this.target, this.state, extraState);
        }
    }

    /**
     * Index 0: the r1_2 target and the e0_2 extra are passed to submitDeposit along with the
     * state.
     */
    public WalletDeferredThunk(g0_2 state, r1_2 target, e0_2 extra) {
        this.caseIndex = 0;
        this.state = state;
        this.target = target;
        this.extra = extra;
    }
}
