/*
 * Wraps one of three zero-argument actions as a Function0 holding two captured objects, whose
 * types depend on the variant. Variant 0 expects two MutableState2 values, 1 a Function1 and a
 * BankDetails, and 2 or any other number a Function1 and a MutableState2.
 */
package com.synovik.withdraw;

import runtime.MutableState2;

import com.talleren.data.model.response.BankDetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WithdrawFunction0Adapter implements Function0 {
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;

    public WithdrawFunction0Adapter(int variant, Object firstArg, Object secondArg) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Variant 2 stores the Function1 in secondArg and the state in firstArg, the order
     * notifyPasswordChanged reads them back.
     */
    public WithdrawFunction0Adapter(Function1 secondArg, MutableState2 firstArg) {
        this.variant = 2;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            default:
                return WithdrawPasswordKt.notifyPasswordChanged((Function1) secondArg, (MutableState2) firstArg);
            case 1:
                return LinkBankAccountScreenKt.onBankClick((Function1) firstArg, (BankDetails) secondArg);
            case 0:
                return LinkBankAccountScreenKt$LinkBankAccountScreen$10.markNameAndBankFocused((MutableState2) firstArg, (MutableState2) secondArg);
        }
    }
}
