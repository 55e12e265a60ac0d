/*
 * A no-argument callback whose variant fixes how the stored target is read. Variant 0 treats it as
 * a Function0 and passes it to the callback-invoking helper, and any other value treats it as a U
 * and navigates back with it.
 */
package com.talleren.ui.screen.rewards;

import D3.U;

import kotlin.jvm.functions.Function0;

/* Shared lambda; the variant decides how the target is read. */
public final class RewardsSupplierInvoker implements Function0 {

    public final int variant;
    public final Object target;

    /**
     * Nothing ties the target to the variant, so a mismatch throws ClassCastException when
     * invoked.
     */
    public RewardsSupplierInvoker(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return RewardsScreenKt$RewardsScreen$17$1$1$3.invokeCallback((Function0) target);
            default:
                return BonusHistoryScreenKt.navigateBack((U) target);
        }
    }
}
