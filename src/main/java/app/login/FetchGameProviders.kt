/*
 * Loads the game provider list, publishes it to both providersState and providerList on success,
 * and reports failures as ErrorWithReLogin on homeUiState.
 */
package app.login

import android.util.Log
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun fetchGameProviders(viewModel: HomeViewModel, scope: CoroutineScope) {
    try {
        val response =
            viewModel.homeRepository.getGameProviders()
        // Only errCode "0000" counts as success; any other code reports errMsg through
        // homeUiState.
        if (response.head.errCode != "0000") {
            viewModel.homeUiState.value=HomeViewModel.HomeUiState.ErrorWithReLogin(response.head.errMsg, false)
        } else {
            viewModel.providersState.emit(response.body)
            viewModel.providerList=response.body
            Log.d("HomeViewModel", "getGameProviders: " + response.body)
        }
        // The throttled refresh is launched in the caller's scope after either result, so this
        // call does not wait for it, and it is skipped if the request throws.
        scope.launch { homeThrottledRefresh(viewModel) }
    } catch (e: Exception) {
        Log.e("HomeViewModel", "Error fetching game providers: ${e.message}")
        viewModel.homeUiState.value=HomeViewModel.HomeUiState.ErrorWithReLogin(
            e.message ?: "Unknown error occurred",
            false
        )
    }
}
