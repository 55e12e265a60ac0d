package app.login

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.talleren.data.mapper.model.BetHistories
import com.talleren.viewmodel.HistoryViewModel
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private val historyJobs = WeakHashMap<HistoryViewModel, Job>()

suspend fun loadBetHistory(
    viewModel: HistoryViewModel,
    beginDate: String,
    endDate: String,
    platformCodes: List<String>
) {
    // Sets the filter state to Loading before the paged query is built.
    viewModel.filterState.value = Loading
    val historyFlow = viewModel.historyRepository.getBetHistoryPaged(
        beginDate,
        endDate,
        platformCodes
    )

    // Cache in viewModelScope
    val cachedFlow = historyFlow.cachedIn(viewModel.viewModelScope)

    // Each emission replaces historyState, and every call replaces the previous collector
    // for this view model, which runs until replaced or viewModelScope is cancelled.
    val job = cachedFlow
        .onEach { pagingData ->
            @Suppress("UNCHECKED_CAST")
            viewModel.pagedBetsState.value = pagingData as PagingData<BetHistories>
        }
        .launchIn(viewModel.viewModelScope)
    synchronized(historyJobs) { historyJobs.put(viewModel, job)?.cancel() }
}
