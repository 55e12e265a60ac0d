/*
 * A no-argument callback whose untyped target is a MainViewModel for index 0 (balance refresh) or
 * a Function0 for any other index (withdraw confirmation). The constructor does not check that the
 * target matches the index.
 */
package com.talleren.ui.screen.wallet;

import c0.g0_2;

import com.talleren.common.viewmodels.MainViewModel;

import kotlin.jvm.functions.Function0;

public final class WalletFetchThunk implements Function0 {
    public final int caseIndex;
    public final Object target;
    public final g0_2 state;

    public WalletFetchThunk(Object obj, g0_2 state, int i) {
        this.caseIndex = i;
        this.target = obj;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type fails only here, at invoke time, with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt.refreshBalance((MainViewModel) this.target, this.state);
            default:
                return WithdrawScreenKt.confirmWithdraw((Function0) this.target, this.state);
        }
    }
}
