/*
 * A single-argument callback bound to one state holder: invoke casts its argument to the type the
 * selected handler expects and forwards both to a deposit, wallet or withdraw handler. The index
 * fixed in the constructor picks the handler, so it also fixes which argument type callers must
 * pass. A mismatched type fails with ClassCastException.
 */
package com.talleren.ui.screen.wallet;

import c0.g0_2;

import com.talleren.data.model.response.PayChannel;
import com.talleren.data.model.response.PayType;
import com.talleren.data.model.response.data.DepositActivityCache;

import kotlin.jvm.functions.Function1;

public final class WalletCallbackFn implements Function1 {
    public final int caseIndex;
    public final g0_2 state;

    public WalletCallbackFn(g0_2 state, int i) {
        this.caseIndex = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Expected argument by index: 0 takes a PayType, 1 a PayChannel, 3 a DepositActivityCache,
        // and 4, 5 and 9 a String. Indexes 2, 6, 7 and 8, and any other index, take a Boolean.
        switch (this.caseIndex) {
            case 0:
                return WalletScreenKt$WalletScreen$11$1$2.selectPayType(this.state, (PayType) obj);
            case 1:
                return WalletScreenKt$WalletScreen$11$1$2.selectPayChannel(this.state, (PayChannel) obj);
            case 2:
                {
                    // Unboxing throws NullPointerException on a null argument, so every Boolean
                    // case needs a non-null value.
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return DepositScreenKt.setActivityChecked(this.state, booleanValue);
                }
            case 3:
                return DepositScreenKt.selectDepositActivity(this.state, (DepositActivityCache) obj);
            case 4:
                return DepositScreenKt.updateDepositAmount(this.state, (String) obj);
            case 5:
                return DepositScreenKt.updateDepositRemark(this.state, (String) obj);
            case 6:
                {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return WalletScreenKt.setDepositVisible(this.state, booleanValue);
                }
            case 7:
                {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return WalletScreenKt.setWithdrawVisible(this.state, booleanValue);
                }
            case 8:
                {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return WithdrawScreenKt.setWithdrawLoading(this.state, booleanValue);
                }
            case 9:
                return WithdrawScreenKt.updateWithdrawAmount(this.state, (String) obj);
            // The default also catches any index past 9 or below 0, so an unknown index is treated
            // as the all-amount toggle.
            default:
                {
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    return WithdrawScreenKt.setAllAmountChecked(this.state, booleanValue);
                }
        }
    }
}
