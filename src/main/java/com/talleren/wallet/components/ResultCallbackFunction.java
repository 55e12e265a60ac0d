/*
 * Pairs one captured object with a one-argument callback in three ways chosen by kind. Kind 0
 * treats owner as a g0_2 updated from a String. Kind 1 treats it as a DepositProgresResp laid out
 * into a B_2 argument. Any other kind treats it as a d_2 combined with an I_2 event.
 */
package com.talleren.wallet.components;

import H.B_2;

import c0.g0_2;

import com.talleren.data.model.response.data.DepositProgresResp;

import kotlin.jvm.functions.Function1;

import v0.I_2;

import x.d_2;

public final class ResultCallbackFunction implements Function1 {
    public final int kind;
    /**
     * Its real type depends on kind, and a mismatch throws ClassCastException in invoke.
     */
    public final Object owner;

    public ResultCallbackFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                g0_2 selected = (g0_2) this.owner;
                String rawValue = (String) obj;
                return WithdrawSummaryDialogKt$WithdrawSummaryDialog$3.onWalletPasswordChanged(selected, rawValue);
            case 1:
                DepositProgresResp resp = (DepositProgresResp) this.owner;
                B_2 start = (B_2) obj;
                return RewardReceivedDialogKt.populateRewardGrid(resp, start);
            default:
                d_2 offsetState = (d_2) this.owner;
                I_2 event = (I_2) obj;
                return SpinDialogKt.invokeWheelGraphicsLayer(offsetState, event);
        }
    }
}
