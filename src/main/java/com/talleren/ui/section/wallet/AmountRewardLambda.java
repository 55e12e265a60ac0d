/*
 * Captures an amount, an index, a changed value and either a Modifier or a TaskPrize, so that
 * invoke, given a composer and an int, re-runs one of two item renderers. The constructor used
 * fixes kind, so the type held in the shared composer field matches the cast in its branch.
 */
package com.talleren.ui.section.wallet;

import runtime.Composer;

import com.talleren.data.model.response.data.TaskPrize;
import com.talleren.wallet.components.RewardReceivedDialogKt;

import kotlin.jvm.functions.Function2;

import ui.Modifier;

public final class AmountRewardLambda implements Function2 {
    public final float amount;
    // A Modifier for kind 0, otherwise a TaskPrize.
    public final Object composer;
    public final int changed;
    public final int index;
    // Selects which composable is re-invoked.
    public final int kind;

    /**
     * Fixes kind to 1, so invoke takes the TaskPrize branch.
     */
    public AmountRewardLambda(float amount, TaskPrize taskPrize, int index, int changed) {
        this.kind = 1;
        this.amount = amount;
        this.composer = taskPrize;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                float amount = this.amount;
                int changed = this.changed;
                // Kind 0 passes index before amount, while the other branch passes amount first;
                // keep each order matched to its target's parameters.
                return DepositAmountSectionKt.invokeBonusStatus((Modifier) this.composer, this.index, amount, changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                int index = this.index;
                int changed = this.changed;
                return RewardReceivedDialogKt.rewardInfoItemUpdater(this.amount, (TaskPrize) this.composer, index, changed, composer, intValue);
            }
        }
    }

    public AmountRewardLambda(Modifier modifier, int index, float amount, int changed) {
        this.kind = 0;
        this.composer = modifier;
        this.index = index;
        this.amount = amount;
        this.changed = changed;
    }
}
