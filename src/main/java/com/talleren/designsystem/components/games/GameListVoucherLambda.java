/*
 * Defers a composable call that takes an item, a flag and a changed mask until it is invoked with
 * a Composer and an Integer. Variant 0 treats item as Chips, variant 1 treats it as Statistics,
 * and the default branch treats it as the TaskData for the spin box.
 */
package com.talleren.designsystem.components.games;

import c0.Composer;

import com.talleren.data.model.response.Chips;
import com.talleren.data.model.response.Statistics;
import com.talleren.data.model.response.data.TaskData;
import com.talleren.wallet.components.SpinDialogKt;

import kotlin.jvm.functions.Function2;

public final class GameListVoucherLambda implements Function2 {
    // Selects the call that invoke forwards to
    public final int variant;
    public final Object item;
    public final boolean flag;
    public final int changed;

    public GameListVoucherLambda(Object item, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Fixes variant 2, so this constructor always reaches the default branch with the TaskData it
     * stores.
     */
    public GameListVoucherLambda(boolean flag, TaskData item, int changed) {
        this.variant = 2;
        this.flag = flag;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Both arguments are cast before the switch, so a non-Integer second argument fails
        // whatever the variant.
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return GameListVouchersKt.updateVoucherItemsBonus((Chips) this.item, this.flag, this.changed, composer, intValue);
            case 1:
                return GameListVouchersKt.updateVoucherItemsWager((Statistics) this.item, this.flag, this.changed, composer, intValue);
            default:
                return SpinDialogKt.invokeSpinBox(this.flag, (TaskData) this.item, this.changed, composer, intValue);
        }
    }
}
