/*
 * Turns each HomeEvent into work on the HomeViewModel. Every branch launches a coroutine in the
 * view model's scope and returns without waiting, so dispatch never suspends, and jobs from
 * separate calls are not ordered against each other. Only the token-init branch changes
 * homeUiState before returning.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.HomeViewModel
import events.HomeEvent
import kotlinx.coroutines.launch

class HomeEventDispatch(private val event: HomeEvent, private val homeViewModel: HomeViewModel) {
    fun dispatch() {
        when (event) {
            TokenInitEvent -> {
                // Loading is set synchronously, before the launch, so observers see it even before
                // initToken starts to run.
                homeViewModel.homeUiState.value = HomeViewModel.HomeUiState.Loading

                homeViewModel.viewModelScope.launch {
                    initToken(homeViewModel)
                }
            }
            HomeLoginStateEvent -> {
                homeViewModel.viewModelScope.launch {
                    HomeLoginStateCheck(homeViewModel).check()
                }
            }
            CheckWalletEvent -> {
                homeViewModel.viewModelScope.launch {
                    checkWalletLogin(homeViewModel)
                }
            }
            FetchGameProvidersEvent -> {
                homeViewModel.viewModelScope.launch {
                    fetchGameProviders(homeViewModel, homeViewModel.viewModelScope)
                }
            }
            FetchGameBlocksEvent -> {
                homeViewModel.viewModelScope.launch {
                    FetchGameBlocksCoroutine(homeViewModel).run()
                }
            }
            CheckUnreadEvent -> {
                homeViewModel.viewModelScope.launch {
                    CheckUnreadMessagesTask(homeViewModel)
                }
            }
            is InitWsNoticeReminder -> {
                // The is check smart-casts event, so this branch can pass along the mainViewModel
                // and context that the event carries.
                homeViewModel.viewModelScope.launch {
                    NoticeSubscribeCoroutine(homeViewModel, event.mainViewModel, event.context)
                }
            }
            is LoggedOutEvent -> {
                homeViewModel.viewModelScope.launch {
                    saveLoggedOutState(homeViewModel,)
                }
            }
        }
    }
}
