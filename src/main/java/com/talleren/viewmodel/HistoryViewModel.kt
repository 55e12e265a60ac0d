/*
 * Holds history screen state: bill detail, platform items, paged bet and bill histories, and a
 * filter. Each is a MutableStateFlow with its starting value. handleIntent launches a new
 * coroutine for each intent, so intents sent close together may be handled concurrently and finish
 * in any order.
 */
package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.talleren.data.model.response.BetHistoryData
import com.talleren.data.model.response.BillDetail
import com.talleren.data.model.response.Platforms
import com.talleren.data.mapper.model.BetHistories
import com.talleren.data.mapper.model.Transactions
import com.talleren.data.model.response.TransactionData
import com.talleren.data.repository.HistoryRepository
import history.HistoryIntent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.login.DefaultFilter
import app.login.HistoryActionHandler

/**
 * Every intent goes to HistoryActionHandler. Nothing in this class writes to the flows, which only
 * hold their initial values here.
 */
class HistoryViewModel(
    val historyRepository: HistoryRepository
) : ViewModel() {

    // Created at construction but never read
    private val transactionState = MutableStateFlow(TransactionData())
    private val betHistory = MutableStateFlow(BetHistoryData())
    internal val billDetail = MutableStateFlow(BillDetail())
    /**
     * The same object as billDetail, not a read-only view, so collectors holding it can also write
     * to it. itemsFlow and filterFlow work the same way.
     */
    val billDetailFlow = billDetail
    internal val itemsState = MutableStateFlow<List<Platforms>?>(emptyList())
    val itemsFlow = itemsState
    internal val pagedBetsState = MutableStateFlow(PagingData.empty<BetHistories>())
    /**
     * asStateFlow gives a read-only view here, unlike billDetailFlow, itemsFlow and filterFlow.
     */
    val pagedBetsFlow = pagedBetsState.asStateFlow()

    internal val pagedBillsState = MutableStateFlow(PagingData.empty<Transactions>())
    val pagedBillsFlow = pagedBillsState.asStateFlow()
    /**
     * Typed Any? and starts at DefaultFilter.
     */
    internal val filterState = MutableStateFlow<Any?>(DefaultFilter)
    val filterFlow = filterState

    fun handleIntent(intent: HistoryIntent) {
        viewModelScope.launch {
            HistoryActionHandler(intent, this@HistoryViewModel)
        }
    }
}
