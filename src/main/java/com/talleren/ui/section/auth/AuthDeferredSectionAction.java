/*
 * Wraps a callback and a g0_2 reference in a no-argument function whose invoke picks one of three
 * static handlers by classId and returns that handler's result. Nothing is changed on invoke, so
 * the same instance can be called more than once.
 */
package com.talleren.ui.section.auth;

import c0.g0_2;

import com.talleren.ui.section.wallet.PaymentMethodSectionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AuthDeferredSectionAction implements Function0 {
    public final int classId;
    public final Function1 callback;
    public final g0_2 state;

    public AuthDeferredSectionAction(int classId, g0_2 state, Function1 callback) {
        this.classId = classId;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        // Any classId other than 0 or 1, negatives included, falls to the payment-method
        // channel-selection handler.
        switch (classId) {
            case 0:
                return SignInScreenContentKt.onDismissWithFlag(this.callback, this.state);
            case 1:
                return SignUpScreenContentKt.dismissWithConfirm(this.callback, this.state);
            default:
                return PaymentMethodSectionKt.invokeChannelSelectionCallback(this.callback, this.state);
        }
    }
}
