/*
 * Holds one g0_2 and, when run, passes it either to the password field's visibility toggle (kind
 * 0) or to the spin dialog's dismiss handler (any other kind).
 */
package com.talleren.wallet.components;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class PasswordFieldThunk implements Function0 {
    public final int kind;
    public final g0_2 state;

    public PasswordFieldThunk(g0_2 mutableState2, int i) {
        this.kind = i;
        // The same g0_2 is passed on every call, so repeated calls all act on this one holder.
        this.state = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WalletPasswordTextFieldKt$WalletPasswordTextField$1$1.toggleVisibility(this.state);
            default:
                return SpinDialogKt.invokeSpinDialogDismiss(this.state);
        }
    }
}
