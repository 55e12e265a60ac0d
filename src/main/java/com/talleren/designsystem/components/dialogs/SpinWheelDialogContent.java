/*
 * Captures the full argument list of a spin-wheel dialog composable so it can be rerun later as a
 * two-argument callback taking a Composer and a boxed int. Both constructors store the same eleven
 * values and differ only in parameter order and the selector they set. invoke passes the stored
 * values in one fixed order to GiftClaimerDialogKt.p or GiftClaimerDialogKt.b and appends the
 * Composer and the int.
 */
package com.talleren.designsystem.components.dialogs;

import c0.Composer;

import com.talleren.data.model.response.data.SpinWheelData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpinWheelDialogContent implements Function2 {
    // Selects which composable this instance forwards to.
    public final int $$delegatingImpl;
    public final int $$dirty;
    public final int $$dirty1;
    public final int $$changed;
    public final int $$default;
    public final boolean $enableSpin;
    public final Function0 $onClaim;
    public final Function0 $onDismiss;
    public final Function1 $onResult;
    public final int $spinCount;
    public final SpinWheelData $spinWheelData;
    public final String $title;

    /**
     * Sets the selector to 1, so invoke takes the default branch and calls GiftClaimerDialogKt.b.
     * In this overload the spin count is the second argument.
     */
    public SpinWheelDialogContent(Function0 onClaim, int i, String title, SpinWheelData spinWheelData, int i2, int i3, boolean z, Function0 onDismiss, Function1 onResult, int i4, int i5) {
        this.$$delegatingImpl = 1;
        this.$onClaim = onClaim;
        this.$spinCount = i;
        this.$title = title;
        this.$spinWheelData = spinWheelData;
        this.$$dirty = i2;
        this.$$dirty1 = i3;
        this.$enableSpin = z;
        this.$onDismiss = onDismiss;
        this.$onResult = onResult;
        this.$$changed = i4;
        this.$$default = i5;
    }

    /**
     * Sets the selector to 0, routing to GiftClaimerDialogKt.p. Here onDismiss comes second and
     * the spin count fifth. Overload resolution, driven by whether an int or a Function0 sits in
     * second place, is what picks the branch, so reordering arguments changes the target.
     */
    public SpinWheelDialogContent(Function0 onClaim, Function0 onDismiss, String title, SpinWheelData spinWheelData, int i, int i2, int i3, boolean z, Function1 onResult, int i4, int i5) {
        this.$$delegatingImpl = 0;
        this.$onClaim = onClaim;
        this.$onDismiss = onDismiss;
        this.$title = title;
        this.$spinWheelData = spinWheelData;
        this.$spinCount = i;
        this.$$dirty = i2;
        this.$$dirty1 = i3;
        this.$enableSpin = z;
        this.$onResult = onResult;
        this.$$changed = i4;
        this.$$default = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$delegatingImpl) {
            case 0: {
                Composer composer = (Composer) obj;
                // Auto-unboxing throws NullPointerException if the second argument is null.
                int intValue = (Integer) obj2;
                return GiftClaimerDialogKt.p(this.$onClaim, this.$spinCount, this.$title, this.$spinWheelData, this.$$dirty, this.$$dirty1, this.$enableSpin, this.$onDismiss, this.$onResult, this.$$changed, this.$$default, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return GiftClaimerDialogKt.b(this.$onClaim, this.$spinCount, this.$title, this.$spinWheelData, this.$$dirty, this.$$dirty1, this.$enableSpin, this.$onDismiss, this.$onResult, this.$$changed, this.$$default, composer, intValue);
            }
        }
    }
}
