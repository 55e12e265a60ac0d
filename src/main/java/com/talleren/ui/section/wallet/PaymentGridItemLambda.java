/*
 * Turns a grid item click into a no-argument call by passing the captured index, states and
 * callbacks to one of two click handlers. The two constructors set kind and also decide what the
 * shared Object fields hold, so each constructor must stay paired with its branch in invoke.
 */
package com.talleren.ui.section.wallet;

import runtime.MutableState;
import runtime.MutableValueState;

import com.talleren.data.model.response.PayChannel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentGridItemLambda implements Function0 {
    // Selects which grid click handler is forwarded to.
    public final int kind;
    /**
     * Holds a PayChannel for kind 1 and a MutableValueState for kind 0.
     */
    public final Object payChannel;
    public final int index;
    public final Function1 onSelect;
    public final Function1 onConfirm;
    /**
     * Holds a Function1 for kind 1 and a MutableValueState for kind 0.
     */
    public final Object callback;
    /**
     * Holds a MutableState for kind 1 and a String for kind 0.
     */
    public final Object state;

    public PaymentGridItemLambda(int index, PayChannel payChannel, Function1 onSelect, Function1 onConfirm, Function1 callback, MutableState mutableState) {
        this.kind = 1;
        this.index = index;
        this.payChannel = payChannel;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.callback = callback;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int index = this.index;
                // Kind 0 expects state to be a String; a null state casts to null rather than
                // throwing.
                String str = (String) this.state;
                return DepositAmountSectionKt$DepositGrid$3$1$1.invokeItemSelection((MutableValueState) this.payChannel, index, this.onSelect, str, this.onConfirm, (MutableValueState) this.callback);
            default:
                Function1 onSelect = this.onSelect;
                Function1 onConfirm = this.onConfirm;
                return PaymentMethodSectionKt$PaymentItemGrid$4$1$1.onPaymentItemClicked(this.index, (PayChannel) this.payChannel, onSelect, onConfirm, (Function1) this.callback, (MutableState) this.state);
        }
    }

    public PaymentGridItemLambda(MutableValueState selectedState, int index, Function1 onSelect, String str, Function1 onConfirm, MutableValueState amountState) {
        this.kind = 0;
        this.payChannel = selectedState;
        this.index = index;
        this.onSelect = onSelect;
        this.state = str;
        this.onConfirm = onConfirm;
        this.callback = amountState;
    }
}
