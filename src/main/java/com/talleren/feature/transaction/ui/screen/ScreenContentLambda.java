/*
 * Defers one of two screen-content calls until a caller supplies p0 and p1. The constructor
 * captures two view models, three further objects and the startIndex and endIndex ints. invoke
 * casts p0 to l and unboxes p1, then forwards the captured values and these two, in a fixed order,
 * to the bet history or the transaction content function. Both targets take the same parameter
 * list.
 */
package com.talleren.feature.transaction.ui.screen;

import D3.A_2;

import He.x_2;

import c0.l;

import com.talleren.common.viewmodels.MainViewModel;
import com.talleren.viewmodel.HistoryViewModel;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 selects BetHistoryScreenKt.betHistoryScreenContent; any other value selects
     * TransactionScreenKt.invokeTransactionScreen.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ MainViewModel mainViewModel;
    public final /* synthetic */ A_2 sheetState;
    public final /* synthetic */ x_2 listState;
    public final /* synthetic */ x_2 filterState;
    public final /* synthetic */ HistoryViewModel historyViewModel;
    public final /* synthetic */ int startIndex;
    public final /* synthetic */ int endIndex;

    /**
     * kind is the last parameter, right after startIndex and endIndex, so three ints sit side by
     * side and a swapped argument would still compile.
     */
    public /* synthetic */ ScreenContentLambda(MainViewModel mainViewModel, A_2 sheetState, 
        x_2 listState, x_2 filterState, HistoryViewModel historyViewModel,
        int startIndex, int endIndex, int kind) {
        this.kind = kind;
        this.mainViewModel = mainViewModel;
        this.sheetState = sheetState;
        this.listState = listState;
        this.filterState = filterState;
        this.historyViewModel = historyViewModel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                l composer = (l) p0;
                // A non-Integer p1 throws ClassCastException here, and a null p1 throws
                // NullPointerException on unboxing.
                int bits = ((Integer) p1).intValue();
                int start = startIndex;
                int end = endIndex;
                return BetHistoryScreenKt.betHistoryScreenContent(
                        mainViewModel, sheetState,
                        listState, filterState,
                        historyViewModel, start, end,
                        composer, bits);
            }
            // The default body matches case 0 except for its target, so a change to the argument
            // order has to be made in both branches.
            default: {
                l composer = (l) p0;
                int bits = ((Integer) p1).intValue();
                int start = startIndex;
                int end = endIndex;
                return TransactionScreenKt.invokeTransactionScreen(
                        mainViewModel, sheetState,
                        listState, filterState,
                        historyViewModel, start, end,
                        composer, bits);
            }
        }
    }
}
