/*
 * A stateless two-argument callback that casts its inputs to x_2 and Float and returns the result
 * of the PickerItem helper.
 */
package com.talleren.feature.transaction.ui.component.timepicker;

import H0.x_2;

import kotlin.jvm.functions.Function2;

public final class PickerItemFloatLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return PickerItemKt$PickerItem$3$1$1.invoke$lambda$0((x_2) obj, (Float) obj2);
    }
}
