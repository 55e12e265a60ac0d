package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talleren.data.mapper.model.Transactions
import com.talleren.viewmodel.HistoryViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun loadTransactionsPaged(
  viewModel: HistoryViewModel,
  filterValue: String,
  selectedScopes: List<String>,
  query: String,
  selectedPlatforms: List<String>,
) {
  val transactionsFlow = viewModel.historyRepository.getTransactionsPaged(
    filterValue,
    selectedScopes,
    query,
    selectedPlatforms
  )

  val cachedFlow = transactionsFlow.cachedIn(viewModel.viewModelScope)

  cachedFlow
    .onEach { paging ->
      Log.d(
        "HistoryViewModel",
        "➡️ loadTransactionsPaged: PagingData emitted ${paging.hashCode()}"
      )
      @Suppress("UNCHECKED_CAST")
      viewModel.pagedBillsState.value = paging as PagingData<Transactions>
    }
    .launchIn(viewModel.viewModelScope)
}
