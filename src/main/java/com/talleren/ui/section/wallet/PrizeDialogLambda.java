/*
 * Carries a modifier, a float width, a value and two int values, and on invoke passes them with a
 * composer and an int to one of three reward renderers. Each branch uses the same argument order,
 * modifier, width, value, then the two ints; branches differ only in the target and the cast
 * applied to value.
 */
package com.talleren.ui.section.wallet;

import runtime.Composer;

import com.talleren.data.model.response.data.DepositProgresResp;
import com.talleren.data.model.response.data.TaskPrize;
import com.talleren.wallet.components.RewardReceivedDialogKt;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class PrizeDialogLambda implements Function2 {
    // A TaskPrize for kinds 0 and 1, otherwise a DepositProgresResp.
    public final Object value;
    public final Modifier composer;
    // Selects which reward composable is re-invoked.
    public final int kind;
    public final int changed;
    public final int defaultFlags;
    public final float width;

    /**
     * Value is stored as Object, so a mismatch between its type and kind is not caught here, only
     * later when invoke casts it.
     */
    public PrizeDialogLambda(Modifier modifier, float width, Object value, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.composer = modifier;
        this.width = width;
        this.value = value;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kinds 0 and 1 share the TaskPrize cast but differ in target; kind 2 and any other value
        // reach the progress target.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return DepositActivitySectionKt.redrawDepositRewardItem(this.composer, this.width, (TaskPrize) this.value, changed, defaultFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return RewardReceivedDialogKt.depositRewardItemUpdater(this.composer, this.width, (TaskPrize) this.value, changed, defaultFlags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return RewardReceivedDialogKt.depositProgressSectionUpdater(this.composer, this.width, (DepositProgresResp) this.value, changed, defaultFlags, composer, intValue);
            }
        }
    }
}
