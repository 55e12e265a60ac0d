/*
 * Captures a g0_2, a long color value and a P_2, then acts as a one-argument callback. It receives
 * an f_2 and passes all four values to one of two TimePickerDialogKt functions selected by
 * variant.
 */
package com.talleren.feature.transaction.ui.dialog;

import c0.g0_2;

import kotlin.jvm.functions.Function1;

import v0.P_2;

import x0.f_2;

public final class TimePickerDialogLambda implements Function1 {
    // Selects which call invoke() makes.
    public final int variant;
    public final g0_2 state;
    /**
     * Kept as a primitive long and passed unchanged to the target on every call.
     */
    public final long color;
    public final P_2 drawArgument;

    public TimePickerDialogLambda(g0_2 state, long color, P_2 drawArgument, int variant) {
        this.variant = variant;
        this.state = state;
        this.color = color;
        this.drawArgument = drawArgument;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return TimePickerDialogKt.TimePickerDialog$lambda$3$lambda$2$lambda$0(this.state, this.color, this.drawArgument, (f_2) obj);
            default:
                // Any variant other than 0 calls the second function with the same four values.
                return TimePickerDialogKt.TimePickerDialog$lambda$3$lambda$2$lambda$1(this.state, this.color, this.drawArgument, (f_2) obj);
        }
    }
}
