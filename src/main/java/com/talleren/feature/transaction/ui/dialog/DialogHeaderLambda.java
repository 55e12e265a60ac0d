/*
 * Wraps a Function0 as another Function0. invoke() hands it to the TimePickerDialog helper for
 * variant 0 and to DialogHeaderKt for any other value.
 */
package com.talleren.feature.transaction.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class DialogHeaderLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final Function0 callback;

    public DialogHeaderLambda(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TimePickerDialogKt$TimePickerDialog$2.invoke$lambda$1((Function0) this.callback);
            default:
                return DialogHeaderKt.DialogHeader$lambda$2((Function0) this.callback);
        }
    }
}
