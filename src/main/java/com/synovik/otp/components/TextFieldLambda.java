/*
 * Adapts one of three text-field focus handlers to a one-argument Kotlin function. The constructor
 * captures a label, an enabled flag and three callbacks, and invoke forwards them with the call's
 * argument to the handler picked by variant. All fields are final, so one instance always forwards
 * to the same handler with the same captured values.
 */
package com.synovik.otp.components;

import com.talleren.designsystem.components.FlexibleTextFieldKt;
import com.talleren.ui.component.TextFieldsKt;

import kotlin.jvm.functions.Function1;

import t0.v_2;

public final class TextFieldLambda implements Function1 {
    // Selects which text field handler invoke() calls
    public final int variant;
    public final String label;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function1 onFocusChanged;
    public final Function1 onDone;

    public TextFieldLambda(
            String label,
            boolean enabled,
            Function1 onValueChange,
            Function1 onFocusChanged,
            Function1 onDone,
            int variant
    ) {
        this.variant = variant;
        this.label = label;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onFocusChanged = onFocusChanged;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                // The argument is cast to v_2 without a check, so any other type throws
                // ClassCastException here before a handler runs.
                return OTPTextFieldKt.onFocusStateChanged(this.label, this.enabled, this.onValueChange, this.onFocusChanged, this.onDone, (v_2) value);
            case 1:
                return FlexibleTextFieldKt.onFocusStateChanged(this.label, this.enabled, this.onValueChange, this.onFocusChanged, this.onDone, (v_2) value);
            default:
                return TextFieldsKt.onFocusStateChanged(this.label, this.enabled, this.onValueChange, this.onFocusChanged, this.onDone, (v_2) value);
        }
    }
}
