/*
 * Passes a stored TaskPrize and changed value, with a composer and an int given per call, to one
 * of three prize renderers chosen by kind.
 */
package com.talleren.ui.section.wallet;

import runtime.Composer;

import com.talleren.data.model.response.data.TaskPrize;
import com.talleren.wallet.components.RewardListDialogKt;
import com.talleren.wallet.components.RewardReceivedDialogKt;

import kotlin.jvm.functions.Function2;

public final class PrizeContentLambda implements Function2 {
    // Selects which prize composable is re-invoked.
    public final int kind;
    public final TaskPrize prize;
    public final int changed;

    /**
     * Kind is accepted as given, with no range check.
     */
    public PrizeContentLambda(TaskPrize prize, int changed, int kind) {
        this.kind = kind;
        this.prize = prize;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 and kind 1 have their own targets; 2 and every other value go to the last one.
        // All three receive the prize, the changed value, the composer and the int in that order.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                return DepositActivitySectionKt.redrawBonusCredits(this.prize, changed, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return RewardListDialogKt.rewardItemBlock(this.prize, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                return RewardReceivedDialogKt.bonusCreditsUpdater(this.prize, this.changed, composer, intValue);
            }
        }
    }
}
