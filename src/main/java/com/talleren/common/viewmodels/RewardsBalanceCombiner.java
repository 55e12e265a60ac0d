/*
 * Casts both arguments to Chips and returns what RewardsViewModel$listAndBalance$1.compareChips
 * returns for them, in that order.
 */
package com.talleren.common.viewmodels;

import com.talleren.data.model.response.Chips;

import kotlin.jvm.functions.Function2;

public final class RewardsBalanceCombiner implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return RewardsViewModel$listAndBalance$1.compareChips((Chips) obj, (Chips) obj2);
    }
}
