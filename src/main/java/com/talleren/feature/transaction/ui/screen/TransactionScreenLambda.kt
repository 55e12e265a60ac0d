/*
 * Bundles a fixed set of screen states and view models into a no-argument callback. When the
 * callback is invoked, it forwards all of them to one of two handlers. Each constructor fixes the
 * mode. At call time, the mode decides which handler runs and how the shared refHolder field is
 * cast back. Both paths receive the same ten values, and only their order and the holder type of
 * refHolder differ.
 */
package com.talleren.feature.transaction.ui.screen

import He.x_2
import c0.g0_2
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HistoryViewModel
import kotlin.jvm.internal.Ref

// Mode 0 serves the bet history screen, mode 1 the transaction screen.
class TransactionScreenLambda : Function0<Any?> {
    /**
     * Set once by each constructor, to 0 or 1. invoke reads it both to pick the handler and to
     * choose the cast for refHolder.
     */
    @JvmField
    val mode: Int
    @JvmField
    val historyViewModel: HistoryViewModel
    @JvmField
    val betState: g0_2<BetTypes?>
    @JvmField
    val betFilter: x_2
    @JvmField
    val dateRange: g0_2<DateT?>
    @JvmField
    val pageSelector: x_2
    /**
     * Typed Any because mode 0 stores a Ref.ObjectRef here and mode 1 stores a g0_2. invoke casts
     * it back according to mode, so a holder of the other kind would fail with ClassCastException.
     */
    @JvmField
    val refHolder: Any
    @JvmField
    val mainViewModel: MainViewModel
    @JvmField
    val listState: g0_2<List<HistoryLabel>?>
    @JvmField
    val sortOrder: g0_2<Int>
    @JvmField
    val pageState: g0_2<Int>

    /**
     * Builds the mode 0 callback. Its parameter order differs from the mode 1 constructor's, for
     * example listState comes eighth here but fifth there, so positional calls must follow this
     * order.
     */
    constructor(
        historyViewModel: HistoryViewModel,
        betState: g0_2<BetTypes?>,
        betFilter: x_2,
        dateRange: g0_2<DateT?>,
        pageSelector: x_2,
        refHolder: Ref.ObjectRef<HistoryParam?>,
        mainViewModel: MainViewModel,
        listState: g0_2<List<HistoryLabel>?>,
        sortOrder: g0_2<Int>,
        pageState: g0_2<Int>
    ) {
        this.mode = 0
        this.historyViewModel = historyViewModel
        this.betState = betState
        this.betFilter = betFilter
        this.dateRange = dateRange
        this.pageSelector = pageSelector
        this.refHolder = refHolder
        this.mainViewModel = mainViewModel
        this.listState = listState
        this.sortOrder = sortOrder
        this.pageState = pageState
    }

    /**
     * Builds the mode 1 callback. Here refHolder is a g0_2 rather than a Ref.ObjectRef.
     */
    constructor(
        historyViewModel: HistoryViewModel,
        betState: g0_2<BetTypes?>,
        betFilter: x_2,
        dateRange: g0_2<DateT?>,
        listState: g0_2<List<HistoryLabel>?>,
        pageSelector: x_2,
        sortOrder: g0_2<Int>,
        mainViewModel: MainViewModel,
        pageState: g0_2<Int>,
        refHolder: g0_2<HistoryParam?>
    ) {
        this.mode = 1
        this.historyViewModel = historyViewModel
        this.betState = betState
        this.betFilter = betFilter
        this.dateRange = dateRange
        this.listState = listState
        this.pageSelector = pageSelector
        this.sortOrder = sortOrder
        this.mainViewModel = mainViewModel
        this.pageState = pageState
        this.refHolder = refHolder
    }

    override fun invoke(): Any? {
        // Any mode other than 0 goes to the else branch, and only the two constructors set mode,
        // so that branch means mode 1. The chosen handler's result is returned unchanged.
        return when (mode) {
            0 -> BetHistoryScreen6.onDateConfirmed(
                historyViewModel = historyViewModel,
                betState = betState,
                betFilter = betFilter,
                dateRange = dateRange,
                pageSelector = pageSelector,
                historyParamState = refHolder as Ref.ObjectRef<HistoryParam?>,
                mainViewModel = mainViewModel,
                listState = listState,
                sortOrder = sortOrder,
                pageState = pageState
            )

            else -> TransactionScreen8.applyDateFilter(
                historyViewModel = historyViewModel,
                betState = betState,
                betFilter = betFilter,
                dateRange = dateRange,
                listState = listState,
                pageSelector = pageSelector,
                sortOrder = sortOrder,
                mainViewModel = mainViewModel,
                pageState = pageState,
                refHolder = refHolder as g0_2<HistoryParam?>
            )
        }
    }
}
