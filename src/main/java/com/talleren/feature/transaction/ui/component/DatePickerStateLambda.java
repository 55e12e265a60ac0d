/*
 * Turns one captured g0_2 into a no-argument callback that calls one of three DatePickerKt
 * functions. Variants 0 and 1 each have their own target, and every other value falls through to
 * the third.
 */
package com.talleren.feature.transaction.ui.component;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class DatePickerStateLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final g0_2 state;

    public DatePickerStateLambda(g0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DatePickerKt.DatePicker$lambda$4$lambda$3$lambda$1(this.state);
            case 1:
                return DatePickerKt.DatePickerContent$lambda$21$lambda$20$lambda$19(this.state);
            default:
                return DatePickerKt.DatePickerContent$lambda$21$lambda$20$lambda$2(this.state);
        }
    }
}
