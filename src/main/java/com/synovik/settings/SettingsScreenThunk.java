/*
 * Wraps one stored value and runs one of three no-argument callbacks chosen by variant. Variants 0
 * and 1 cast the value to A_2; the third branch casts it to g0_2. The caller must pair each
 * variant with a value of the type its branch casts to.
 */
package com.synovik.settings;

import D3.A_2;

import c0.g0_2;

import kotlin.jvm.functions.Function0;

public final class SettingsScreenThunk implements Function0 {
    // Selects which callback invoke() runs
    public final int variant;
    public final Object value;

    public SettingsScreenThunk(
            Object value,
            int variant
    ) {
        super();

        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Values other than 0 and 1 fall to the state update, so the stored value must then be a
        // g0_2 or the cast throws.
        switch (variant) {
            case 0:
                return SettingsScreenKt$SettingsScreen$7.onClick((A_2) value);
            case 1:
                return SettingsScreenKt.navigateToAccount((A_2) value);
            default:
                return SettingsScreenKt$SettingsScreen$8.updateState((g0_2) value);
        }
    }
}
