package com.quarevex.tongits.sections;

import runtime.MutableState2;

import com.talleren.feature.transaction.ui.component.DatePickerKt;

import kotlin.jvm.functions.Function0;

/**
 * {@link Function0} that forwards two captured states to one of several
 * fixed calls on {@link #invoke()}, chosen by {@link #branch}.
 */
public final class DatePickerInvoker implements Function0 {

    public final int branch;

    /** First Compose state passed to the target. */
    public final MutableState2 stateFirst;

    /** Second Compose state passed to the target. */
    public final MutableState2 stateSecond;


    /**
     * Both states are passed to every target in this order.
     */
    public DatePickerInvoker(MutableState2 stateFirst,
                              MutableState2 stateSecond,
                              int branch) {
        this.branch = branch;
        this.stateFirst = stateFirst;
        this.stateSecond = stateSecond;
    }

    @Override
    public Object invoke() {
        // Targets come in pairs: 0 and 1 go to the free-to-win card, 2 and 3 to the pay-win card,
        // and 4 confirms the date picker. Any other value dismisses it, so an out-of-range branch
        // is not rejected.
        return switch (branch) {
            case 0 -> FreeToWinCardKt.onFreeToWinStatesClick(
                    stateFirst,
                    stateSecond);
            case 1 -> FreeToWinCardKt.onFreeToWinStatesDismiss(
                    stateFirst,
                    stateSecond);
            case 2 -> PayWinCardKt.markRegisterIfSignOpen(
                    stateFirst,
                    stateSecond);
            case 3 -> PayWinCardKt.markRegisterIfSignOpenOnClick(
                    stateFirst,
                    stateSecond);
            case 4 -> DatePickerKt.onDatePickerConfirm(stateFirst, stateSecond);
            default -> DatePickerKt.onDatePickerDismiss(stateFirst, stateSecond);
        };
    }
}
