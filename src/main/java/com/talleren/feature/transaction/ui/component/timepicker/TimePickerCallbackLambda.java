/*
 * Binds two PickerState values and a Function1 into a one-argument callback for the 24-hour wheel
 * picker. invoke() takes a String argument and passes it, after the captured values, to one of two
 * TimePickerKt handlers.
 */
package com.talleren.feature.transaction.ui.component.timepicker;

import com.talleren.feature.transaction.ui.model.PickerState;

import kotlin.jvm.functions.Function1;

public final class TimePickerCallbackLambda implements Function1 {
    // Selects which call invoke() makes.
    public final int variant;
    public final PickerState firstState;
    public final PickerState secondState;
    public final Function1 callback;

    public TimePickerCallbackLambda(PickerState firstState, PickerState secondState, Function1 callback, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only variant 0 reaches the first handler; 1 and every other value use the second.
        switch (this.variant) {
            case 0:
                // obj must be a String or null, or the cast throws ClassCastException.
                return TimePickerKt.TimeWheelPicker24Hour$lambda$15$lambda$9$lambda$8$lambda$7(this.firstState, this.secondState, this.callback, (String) obj);
            default:
                return TimePickerKt.TimeWheelPicker24Hour$lambda$15$lambda$11$lambda$10$lambda$5(this.firstState, this.secondState, this.callback, (String) obj);
        }
    }
}
