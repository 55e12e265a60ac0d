/*
 * Wraps one of three single-argument updates on a shared g0_2 state behind Function1. Variant 0
 * casts the argument to Chips, variant 1 to Statistics, and any other variant to String, then
 * passes the state and the argument to the matching static helper.
 */
package com.talleren.designsystem.components.games;

import c0.g0_2;

import com.talleren.data.model.response.Chips;
import com.talleren.data.model.response.Statistics;

import kotlin.jvm.functions.Function1;

public final class ChipGameItemMapper implements Function1 {
    // Selects the call that invoke forwards to
    public final int variant;
    /**
     * Passed unchanged as the first argument to every helper, so all three variants act on the
     * same state object.
     */
    public final g0_2 state;

    public ChipGameItemMapper(g0_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ChipGameSectionKt$ChipGameSection$7$3$1$1$1.updateChips(this.state, (Chips) obj);
            case 1:
                return ChipGameSectionKt$ChipGameSection$7$3$1$1$1.updateStatistics(this.state, (Statistics) obj);
            default:
                return ChipGameSectionKt$ChipGameSection$7$3$1$1$1.updateSearchText(this.state, (String) obj);
        }
    }
}
