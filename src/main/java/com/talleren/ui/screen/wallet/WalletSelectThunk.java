/*
 * A single-argument callback whose target and index together choose the handler. An A_2 with a
 * PayChannel opens a channel, an e0_2 with an Integer selects an amount index, and a
 * WalletViewModel with an I_2 handles an effect.
 */
package com.talleren.ui.screen.wallet;

import D3.A_2;

import c0.I_2;
import c0.e0_2;

import com.talleren.data.model.response.PayChannel;
import com.talleren.wallet.viewmodel.WalletViewModel;

import kotlin.jvm.functions.Function1;

public final class WalletSelectThunk implements Function1 {
    public final int caseIndex;
    public final Object target;

    public WalletSelectThunk(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return DepositScreenKt.navigateToPayChannel((A_2) this.target, (PayChannel) obj);
            case 1:
                // intValue() throws on a null argument, so callers must pass a non-null Integer
                // for this case.
                return DepositScreenKt.selectAmountIndex((e0_2) this.target, ((Integer) obj).intValue());
            default:
                return WalletScreenKt.onWalletEffect((WalletViewModel) this.target, (I_2) obj);
        }
    }
}
