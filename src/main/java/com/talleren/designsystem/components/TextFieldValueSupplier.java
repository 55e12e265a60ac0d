/*
 * Keeps one g0_2 state and on invoke hands it to one of two togglePasswordVisibility functions:
 * kind 0 uses the one in PasswordTextFieldKt$PasswordTextField$2$1, and any other kind uses
 * FlexibleTextFieldKt's.
 */
package com.talleren.designsystem.components;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class TextFieldValueSupplier implements Function0 {
    public final g0_2 fieldState;
    public final int kind;

    public TextFieldValueSupplier(g0_2 fieldState, int i) {
        this.kind = i;
        this.fieldState = fieldState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PasswordTextFieldKt$PasswordTextField$2$1.togglePasswordVisibility(this.fieldState);
            default:
                return FlexibleTextFieldKt.togglePasswordVisibility(this.fieldState);
        }
    }
}
