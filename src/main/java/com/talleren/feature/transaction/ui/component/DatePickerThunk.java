/*
 * Wraps a captured Function0 so it can be passed on as another Function0. invoke() hands the inner
 * callback to a DatePickerKt function for variant 0 and to RowWithHeaderKt for any other value.
 */
package com.talleren.feature.transaction.ui.component;

import kotlin.jvm.functions.Function0;

public final class DatePickerThunk implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final Function0 callback;

    public DatePickerThunk(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return DatePickerKt.DatePickerContent$lambda$21$lambda$18((Function0) this.callback);
            default:
                return RowWithHeaderKt.RowWithHeader$lambda$2((Function0) this.callback);
        }
    }
}
