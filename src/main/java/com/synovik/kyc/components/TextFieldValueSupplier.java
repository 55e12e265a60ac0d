/*
 * Turns one shared c0.g0_2 into six different no-argument actions for the birthday and dropdown
 * fields, chosen by an int tag. Every tag passes the same stored value to its helper, so actions
 * built on one g0_2 all act on that value. Tags 0 to 4 have their own helpers, and any other tag
 * calls showDatePickerFromField.
 */
package com.synovik.kyc.components;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class TextFieldValueSupplier implements Function0 {
    public final g0_2 extra;
    public final int variant;

    public TextFieldValueSupplier(g0_2 mutableState2, int i) {
        this.variant = i;
        this.extra = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Holds whichever helper's result is chosen, despite its name, and that result is returned
        // unchanged.
        Object dismissDialog;
        switch (this.variant) {
            case 0:
                dismissDialog = BirthdayTextFieldKt$BirthdayTextField$5.dismissDialog(this.extra);
                break;
            case 1:
                dismissDialog = DropdownTextFieldKt$DropdownTextField$1$1$4.expandMenu(this.extra);
                break;
            case 2:
                dismissDialog = DropdownTextFieldKt$DropdownTextField$1$1$4.collapseMenu(this.extra);
                break;
            case 3:
                dismissDialog = BirthdayTextFieldKt.hideDatePicker(this.extra);
                break;
            case 4:
                dismissDialog = BirthdayTextFieldKt.showDatePicker(this.extra);
                break;
            default:
                dismissDialog = BirthdayTextFieldKt.showDatePickerFromField(this.extra);
                break;
        }
        return dismissDialog;
    }
}
