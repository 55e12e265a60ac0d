/*
 * Routes a two-argument filter update to one of four static helpers, chosen by an index fixed at
 * construction. Each case passes both captured states (leftState first, then rightState) and the
 * two call arguments, after casting them to the types that case expects. Cases 0 and the default
 * take a pair of LocalDate values; cases 1 and 2 take a String and a List.
 */
package com.talleren.feature.transaction.ui.screen;

import c0.g0_2;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScreenFilterLambda implements Function2 {
    /**
     * 0 updates the bet history date range, 1 the transaction type, and 2 the transaction status.
     * Any other value updates the transaction date range.
     */
    public final /* synthetic */ int index;
    public final /* synthetic */ g0_2 leftState;
    public final /* synthetic */ g0_2 rightState;

    public /* synthetic */ ScreenFilterLambda(g0_2 leftState, g0_2 rightState, int index) {
        this.index = index;
        this.leftState = leftState;
        this.rightState = rightState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object result;
        // The casts depend on index, so for example index 1 called with two LocalDate values
        // throws ClassCastException at the String cast.
        switch (index) {
            case 0: {
                LocalDate start = (LocalDate) p0;
                LocalDate end = (LocalDate) p1;
                result = BetHistoryScreenKt$BetHistoryScreen$6.updateDateRange(leftState, rightState, start, end);
                break;
            }
            case 1: {
                String selected = (String) p0;
                // The List is raw, so its element type is not checked here.
                List options = (List) p1;
                result = TransactionScreenKt$TransactionScreen$8.updateTypeSelection(leftState, rightState, selected, options);
                break;
            }
            case 2: {
                String key = (String) p0;
                List items = (List) p1;
                result = TransactionScreenKt$TransactionScreen$8.updateStatusSelection(leftState, rightState, key, items);
                break;
            }
            default: {
                LocalDate begin = (LocalDate) p0;
                LocalDate finish = (LocalDate) p1;
                result = TransactionScreenKt$TransactionScreen$8.updateDateRange(leftState, rightState, begin, finish);
                break;
            }
        }
        return result;
    }
}
