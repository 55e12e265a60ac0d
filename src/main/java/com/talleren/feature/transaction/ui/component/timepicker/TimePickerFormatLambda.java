/*
 * Captures nothing but the variant, so an instance gives the same behaviour on every call.
 * invoke() casts its argument to Integer, String or x_2, depending on variant, and returns the
 * result of the matching PickerItemKt or TimePickerKt function.
 */
package com.talleren.feature.transaction.ui.component.timepicker;

import He.x_2;

import kotlin.jvm.functions.Function1;

public final class TimePickerFormatLambda implements Function1 {
    // Selects which call invoke() makes.
    public final int variant;

    public TimePickerFormatLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PickerItemKt.PickerItem$lambda$3$lambda$1$lambda$0((Integer) obj);
            case 1:
                return PickerItemKt.PickerItem$lambda$3$lambda$2$lambda$1((String) obj);
            case 2:
                return TimePickerKt.TimePicker24Hour$lambda$27$lambda$23((x_2) obj);
            default:
                return TimePickerKt.TimePicker24Hour$lambda$31$lambda$29((x_2) obj);
        }
    }
}
