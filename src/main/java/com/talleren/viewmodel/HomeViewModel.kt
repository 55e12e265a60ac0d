/*
 * Holds lobby state for the home screens: games, game blocks, providers, GP banners, notices and
 * login state. Construction dispatches TokenInitEvent and then launches retrieveLoginData.
 * handleIntent launches one coroutine per intent, which either runs one loader or, for Refresh,
 * starts four loaders concurrently. Many public values are aliases of a single MutableStateFlow,
 * so a write through any alias reaches every collector of the others.
 */
package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.HomeRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.repository.WalletRepository
import com.talleren.data.model.response.GPBannerData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.common.MainIntent
import home.HomeIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.login.FetchAllGamesCoroutine
import app.login.FetchGameBlocksCoroutine
import app.login.HomeEventDispatch
import app.login.HomeLoginStateCheck
import app.login.InitWsNoticeReminder
import app.login.TokenInitEvent
import app.login.ThirdPartyIds
import app.login.fetchGameProviders
import app.login.loadGpBanner
import login.PostLoginTask

class HomeViewModel(
    val homeRepository: HomeRepository,
    val authRepository: AuthRepository,
    val walletRepository: WalletRepository,
    val localRepository: LocalRepository
) : ViewModel() {
    
    var lastUpdateTime = 0L
    /**
     * These are plain lists, separate from the state flows below. gpBannerData and gameBlock read
     * them again on each access.
     */
    var providerList = emptyList<GameProvider>()
    var gameBlockList = emptyList<GameBlockData>()
    var gpBannerList = emptyList<GPBannerData>()
    /** The last loaded GP banners, block layout and providers, as plain values. */
    val gpBannerData get() = gpBannerList
    val gameBlock get() = gameBlockList
    
    /**
     * Starts as HomeUiState.Loading rather than a list, so collectors must handle both shapes.
     */
    val homeUiState = MutableStateFlow<Any?>(HomeUiState.Loading)
    /**
     * homeUiFlow and homeState are the same object as homeUiState; homeState is only typed
     * read-only.
     */
    val homeUiFlow = homeUiState
    /** Login state of the home screens: a HomeUiState. */
    val homeState: StateFlow<Any?> = homeUiState
    
    private val noticeState = MutableStateFlow<Any?>(emptyList<Any>())
    val noticeFlow = noticeState
    
    val gpBannersState = MutableStateFlow<List<GPBannerData>>(emptyList())
    val gpBannersFlow = gpBannersState
    /** The GP banners loadGpBanner put in gpBannersState, for the lobby carousel. */
    val filterBanner: StateFlow<List<GPBannerData>> = gpBannersState

    val gamesState = MutableStateFlow<List<GameData>>(emptyList())
    val gamesFlow = gamesState
    /**
     * gameBaseAll, gamesFlow and gamesState are one object. The same holds for providersState,
     * providersFlow and gameProviders, and for loadingState, loadingFlow and isLoading.
     */
    val gameBaseAll = gamesFlow
    val gameBlocksState = MutableStateFlow<List<GameBlockData>>(emptyList())
    val gameBlocksFlow = gameBlocksState
    val providersState = MutableStateFlow<List<GameProvider>>(emptyList())
    val providersFlow = providersState
    val gameProviders = providersFlow

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState
    val isLoading = loadingFlow
    val thirdPartyIdsState = MutableStateFlow(ThirdPartyIds(""))
    val thirdPartyIdsFlow = thirdPartyIdsState
    /** Whether the header shows the unread-notification mark. */
    val hasUnreadMessages = MutableStateFlow(false)
    private val popupState = MutableStateFlow<Any?>(emptyList<Any>())
    /**
     * Starts at HomeUiState.Loading like homeUiState, but it is a separate flow.
     */
    val pendingState = MutableStateFlow<Any?>(HomeUiState.Loading)
    val pendingFlow = pendingState

    init {
        // The session bootstrap: the stored tokens or a new web token, then the site info.
        HomeEventDispatch(TokenInitEvent, this).dispatch()
        // Launched only after dispatch() has returned.
        viewModelScope.launch {
            authRepository.retrieveLoginData()
        }
    }

    fun handleIntent(intent: HomeIntent) {
        viewModelScope.launch {
            // LoadGames, LoadProviders and the login-state check run inside this coroutine itself.
            // Refresh only starts four children, and this outer coroutine completes when all of
            // them have completed.
            when (intent) {
                HomeIntent.Refresh -> {
                    launch { FetchAllGamesCoroutine(this@HomeViewModel).run() }
                    launch { FetchGameBlocksCoroutine(this@HomeViewModel).run() }
                    launch { loadGpBanner(this@HomeViewModel) }
                    // Also receives viewModelScope rather than this child's scope. Anything it
                    // launches in that scope is therefore not a child of this Refresh coroutine.
                    launch { fetchGameProviders(this@HomeViewModel, viewModelScope) }
                }
                // LoggedInState and NewLogin take the same path.
                HomeIntent.LoggedInState, HomeIntent.NewLogin -> HomeLoginStateCheck(this@HomeViewModel).check()
                HomeIntent.LoadGames -> FetchAllGamesCoroutine(this@HomeViewModel).run()
                HomeIntent.LoadProviders -> fetchGameProviders(this@HomeViewModel, viewModelScope)
            }
        }
    }

    /**
     * Runs after a successful sign-in: reloads the lobby and the login state, then hides the terms
     * and privacy prompts on the main thread.
     */
    fun runAfterLogin(task: PostLoginTask) {
        viewModelScope.launch {
            // handleIntent only launches and returns. The Refresh loaders and the LoggedInState
            // check may therefore still be running when the prompts are cleared below.
            handleIntent(HomeIntent.Refresh)
            HomeEventDispatch(InitWsNoticeReminder(task.mainViewModel, task.context), this@HomeViewModel).dispatch()
            handleIntent(HomeIntent.LoggedInState)
            // The two processIntent calls run on the main dispatcher, terms first and then
            // privacy.
            withContext(Dispatchers.Main) {
                task.mainViewModel.processIntent(MainIntent.TermsClicked(false))
                task.mainViewModel.processIntent(MainIntent.PrivacyClicked(false))
            }
        }
    }

    /**
     * homeUiState and pendingState start at Loading. ErrorWithReLogin carries a message and
     * whether a new login is required.
     */
    sealed class HomeUiState {
        data object Loading : HomeUiState()
        data object LoggedIn : HomeUiState()
        data object LoggedOut : HomeUiState()
        data class ErrorWithReLogin(val message: String, val isReLoginRequired: Boolean) : HomeUiState()
    }
}
