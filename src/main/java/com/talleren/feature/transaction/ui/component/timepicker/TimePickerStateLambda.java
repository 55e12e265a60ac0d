/*
 * The 12-hour wheel-picker callback. It captures three PickerState values, a LocaleTimeFormat and
 * a Function1. invoke() forwards these with its String argument to one of two TimePickerKt
 * handlers chosen by variant.
 */
package com.talleren.feature.transaction.ui.component.timepicker;

import com.talleren.feature.transaction.ui.model.PickerState;

import kotlin.jvm.functions.Function1;

public final class TimePickerStateLambda implements Function1 {
    // Selects which call invoke() makes.
    public final int variant;
    public final PickerState firstState;
    public final PickerState secondState;
    public final PickerState thirdState;
    /**
     * LocaleTimeFormat resolves within this package, since no import names it.
     */
    public final LocaleTimeFormat format;
    public final Function1 callback;

    public TimePickerStateLambda(PickerState firstState, PickerState secondState, PickerState thirdState, LocaleTimeFormat format, Function1 callback, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.format = format;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 selects the first handler; any other variant selects the second. A non-String,
        // non-null argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return TimePickerKt.TimeWheelPicker12Hour$lambda$21$lambda$17$lambda$16$lambda$15(this.firstState, this.secondState, this.thirdState, this.format, this.callback, (String) obj);
            default:
                return TimePickerKt.TimeWheelPicker12Hour$lambda$21$lambda$19$lambda$18$lambda$13(this.firstState, this.secondState, this.thirdState, this.format, this.callback, (String) obj);
        }
    }
}
