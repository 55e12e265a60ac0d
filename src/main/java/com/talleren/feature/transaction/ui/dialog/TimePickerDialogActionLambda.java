/*
 * Binds two g0_2 values into a no-argument callback. invoke() passes both, in constructor order,
 * to one of two TimePickerDialogKt functions: the first for variant 0, the second for any other
 * value.
 */
package com.talleren.feature.transaction.ui.dialog;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class TimePickerDialogActionLambda implements Function0 {
    // Selects which call invoke() makes.
    public final int variant;
    public final g0_2 firstState;
    public final g0_2 secondState;

    /**
     * Here variant is the last parameter, so a call must place it after both states.
     */
    public TimePickerDialogActionLambda(g0_2 firstState, g0_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return TimePickerDialogKt.TimePickerDialog$lambda$10$lambda$4$lambda$3(this.firstState, this.secondState);
            default:
                return TimePickerDialogKt.TimePickerDialog$lambda$10$lambda$6$lambda$5(this.firstState, this.secondState);
        }
    }
}
