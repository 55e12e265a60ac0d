package app.login

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talleren.data.mapper.model.Transactions
import com.talleren.viewmodel.HistoryViewModel
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private val pagedJobs = WeakHashMap<HistoryViewModel, Job>()

suspend fun loadTransactionsPaged(
  viewModel: HistoryViewModel,
  beginDate: String,
  billTypes: List<String>,
  endDate: String,
  statuses: List<String>,
) {
  val transactionsFlow = viewModel.historyRepository.getTransactionsPaged(
    beginDate,
    billTypes,
    endDate,
    statuses
  )

  val cachedFlow = transactionsFlow.cachedIn(viewModel.viewModelScope)

  synchronized(pagedJobs) { pagedJobs.remove(viewModel) }?.cancel()

  val job = cachedFlow
    .onEach { paging ->
      Log.d(
        "HistoryViewModel",
        "➡️ loadTransactionsPaged: PagingData emitted ${paging.hashCode()}"
      )
      @Suppress("UNCHECKED_CAST")
      viewModel.pagedBillsState.value = paging as PagingData<Transactions>
    }
    .launchIn(viewModel.viewModelScope)

  synchronized(pagedJobs) { pagedJobs[viewModel] = job }
}
