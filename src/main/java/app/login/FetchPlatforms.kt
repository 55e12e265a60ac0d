package app.login

import android.util.Log
import com.talleren.viewmodel.HistoryViewModel

suspend fun fetchPlatforms(
  viewModel: HistoryViewModel,
) {
  try {
    val response = viewModel.historyRepository.getPlatforms()

    viewModel.itemsState.value = response.body
    Log.d("HistoryViewModel", " getPlatforms -- Response : " + viewModel.itemsState.value)
  } catch (e: Exception) {
    Log.d("HistoryViewModel", " getPlatforms -- Response : ${e.message}")
  }
}
