/*
 * Passes one captured object plus a single argument to one of three functions. Variant 0 expects
 * the captured object to be a WebView and the argument an I_2. Variant 1 expects a WebView and a
 * Context. Any other variant expects a g0_2 and an s_2.
 */
package com.talleren.feature.transaction.ui.component;

import android.content.Context;
import android.webkit.WebView;

import c0.I_2;
import c0.g0_2;

import k1.s_2;

import kotlin.jvm.functions.Function1;

public final class DatePickerWebLambda implements Function1 {
    // Selects which call invoke() makes.
    public final int variant;
    /**
     * Its runtime type must fit the variant chosen at construction, or the cast in invoke() throws
     * ClassCastException.
     */
    public final Object captured;

    public DatePickerWebLambda(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return DatePickerKt.DatePickerContent$lambda$21$lambda$13$lambda$10$lambda$9((WebView) this.captured, (I_2) obj);
            case 1:
                return DatePickerKt.DatePickerContent$lambda$21$lambda$13$lambda$12$lambda$11((WebView) this.captured, (Context) obj);
            default:
                return DatePickerKt$DatePicker$3$4.DatePickerContent$lambda$21$lambda$13$lambda$3((g0_2) this.captured, (s_2) obj);
        }
    }
}
