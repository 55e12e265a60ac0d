/*
 * Resets signState to Empty, then starts tag, ranking config, ranking list and match-list loading
 * in viewModelScope.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.TongitsViewModel
import kotlinx.coroutines.launch

suspend fun tongitsStartup(viewModel: TongitsViewModel) {
    viewModel.authRepository.retrieveLoginData()
    viewModel.signState.emit(TongitsCardsUIState.Empty)
    
    viewModel.viewModelScope.launch { loadTongitsTags(viewModel) }
    // refresh and loadSignList are called directly, not launched like the loaders around them.
    viewModel.refresh()
    viewModel.viewModelScope.launch { FetchRankingConfigCoroutine(viewModel).run() }
    viewModel.loadSignList(false)
    viewModel.viewModelScope.launch { FetchRankingListCoroutine(viewModel, 0).run(this) }
    viewModel.viewModelScope.launch { subscribeTongitsMatchList(viewModel) }
}
