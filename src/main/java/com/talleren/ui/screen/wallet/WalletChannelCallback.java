/*
 * A single-argument callback that carries a state holder plus a second target whose type depends
 * on the case. Index 0 takes a Boolean result with an e0_2 target, index 1 a deposit PayChannel
 * with a second g0_2, and index 2 a withdraw PayChannel with WithdrawSwitchData.
 */
package com.talleren.ui.screen.wallet;

import c0.e0_2;
import c0.g0_2;

import com.talleren.data.model.response.PayChannel;
import com.talleren.data.model.response.WithdrawSwitchData;

import kotlin.jvm.functions.Function1;

public final class WalletChannelCallback implements Function1 {
    public final int caseIndex;
    public final g0_2 state;
    public final Object target;

    /**
     * This constructor stores a g0_2 as the target, but index 0 casts it to e0_2, so that case
     * works only when the value passed is also an e0_2.
     */
    public WalletChannelCallback(g0_2 state, g0_2 other, int i) {
        this.caseIndex = i;
        this.state = state;
        this.target = other;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt$WalletScreen$15.onWithdrawResult(this.state, (e0_2) this.target, ((Boolean) obj).booleanValue());
            case 1:
                return DepositScreenKt.selectDepositChannel(this.state, (g0_2) this.target, (PayChannel) obj);
            default:
                return WithdrawScreenKt.selectWithdrawChannel((WithdrawSwitchData) this.target, this.state, (PayChannel) obj);
        }
    }

    /**
     * This constructor always builds the withdraw-channel case (index 2), so the target is the
     * switch data rather than a state holder.
     */
    public WalletChannelCallback(g0_2 state, WithdrawSwitchData withdrawSwitchData) {
        this.caseIndex = 2;
        this.target = withdrawSwitchData;
        this.state = state;
    }
}
