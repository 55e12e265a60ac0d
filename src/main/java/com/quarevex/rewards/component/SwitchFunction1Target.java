/*
 * Serves as three callbacks of the voucher redeem dialog, two focus-change handlers and one
 * text-change handler, and chooses among them by selector. The type of the target field depends on
 * the selector, and invoke casts it to match.
 */
package com.quarevex.rewards.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;

import kotlin.jvm.functions.Function1;

public final class SwitchFunction1Target implements Function1 {
    public final int selector;
    /**
     * Holds a MutableState for selectors 0 and 1 and a Function1 for any other selector; a
     * mismatch throws ClassCastException when invoke runs.
     */
    public final Object target;

    public SwitchFunction1Target(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // For 0 and 1, obj must be a FocusState. The default expects obj to be a String.
        switch (this.selector) {
            case 0:
                return VoucherRedeemDialogKt$VoucherRedeemDialog$5.onOuterFocusChanged((MutableState) this.target, (FocusState) obj);
            case 1:
                return VoucherRedeemDialogKt$VoucherRedeemDialog$5.onInputFocusChanged((MutableState) this.target, (FocusState) obj);
            default:
                Function1 callback = (Function1) this.target;
                // The text comes first and the callback second, the reverse of the order used in
                // the focus cases.
                return VoucherRedeemDialogKt$VoucherRedeemDialog$5.onTextChanged((String) obj, callback);
        }
    }
}
