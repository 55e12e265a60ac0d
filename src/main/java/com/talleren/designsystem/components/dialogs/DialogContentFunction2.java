/*
 * Keeps two ints as a two-argument callback that takes a Composer and a boxed int and forwards
 * them, with the stored pair, to one of three static composable functions picked by an integer
 * selector.
 */
package com.talleren.designsystem.components.dialogs;

import c0.Composer;

import com.talleren.ui.section.wallet.DepositActivitySectionKt;
import com.talleren.wallet.components.RewardReceivedDialogKt;

import kotlin.jvm.functions.Function2;

public final class DialogContentFunction2 implements Function2 {
    // Selects which composable this instance forwards to.
    public final int $$delegatingImpl;
    public final int $isClaimed;
    public final int $isRotating;

    /**
     * The third argument is the selector, not a data value: 0 reaches the gift claimer, 1 the
     * deposit section and any other value the reward dialog. The first two ints keep their order
     * in every call.
     */
    public DialogContentFunction2(int i, int i2, int i3) {
        this.$$delegatingImpl = i3;
        this.$isRotating = i;
        this.$isClaimed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$$delegatingImpl;
        Composer composer = (Composer) obj;
        // Unboxing the second argument throws NullPointerException on null before any branch runs.
        int i2 = (Integer) obj2;
        switch (i) {
            case 0:
                return GiftClaimerDialogKt.h(this.$isRotating, this.$isClaimed, composer, i2);
            case 1:
                return DepositActivitySectionKt.m(this.$isRotating, this.$isClaimed, composer, i2);
            default:
                return RewardReceivedDialogKt.p(this.$isRotating, this.$isClaimed, composer, i2);
        }
    }
}
