package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.TongitsRepository
import intents.TongitsIntent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.GetTongitsMatchListIntent
import app.login.GetTongitsRankingConfigIntent
import app.login.GetTongitsRankingListIntent
import presentation.LoadingStateTongits
import app.login.LogoutIntent
import presentation.TableInitial
import app.login.TongitsSignCancel
import app.login.TongitsSignUp
import app.login.TongitsStartup
import presentation.cancelTongitsSign
import presentation.clearLoginState
import presentation.fetchRankingListCoroutine
import presentation.loadTongitsMatches
import presentation.refreshTongitsJob
import presentation.tongitsSignListTask
import presentation.tongitsSignUpTask
import presentation.tongitsStartup

/**
 * Startup gets the state flows it may write to. Other jobs receive only repositories, except
 * refresh, which also gets cardsState.
 */
class TongitsViewModel(
    private val tongitsRepository: TongitsRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Reset to LoadingStateTongits before sign-up and cancel. Only refreshTongitsJob is handed
     * this flow here.
     */
    private val cardsState = MutableStateFlow<Any?>(LoadingStateTongits)
    val cardsFlow = cardsState

    private val autoPlayState = MutableStateFlow<Any?>(TongitsStartup)
    val autoPlayFlow = autoPlayState
    private val tableState = MutableStateFlow<Any?>(TableInitial)
    val tableFlow = tableState
    /**
     * These flows are public and mutable. Each *Flow property is the same object as its *State.
     */
    val roomsState = MutableStateFlow<Any?>(emptyList<Any>())
    val roomsFlow = roomsState

    val seatsState = MutableStateFlow<Any?>(emptyList<Any>())
    val seatsFlow = seatsState

    val scoresState = MutableStateFlow<Any?>(emptyList<Any>())
    val scoresFlow = scoresState

    val betsState = MutableStateFlow<Any?>(emptyList<Any>())
    val betsFlow = betsState

    val resultsState = MutableStateFlow<Any?>(emptyList<Any>())
    val resultsFlow = resultsState

    val historyState = MutableStateFlow<Any?>(emptyList<Any>())
    val historyFlow = historyState

    private val rankState = MutableStateFlow(MyRankBean())
    val rankFlow = rankState

    init {
        viewModelScope.launch {
            // autoPlayState, tableState and rankState are passed in so startup can fill them.
            tongitsStartup(authRepository, tongitsRepository, autoPlayState, tableState, rankState)
        }
    }

    fun handleIntent(intent: TongitsIntent) {
        when (intent) {
            is GetTongitsMatchListIntent -> {
                viewModelScope.launch { loadTongitsMatches(tongitsRepository) }
            }
            is LogoutIntent -> viewModelScope.launch { clearLoginState(authRepository) }
            is TongitsSignCancel -> {
                // Set synchronously, so the UI shows loading before the cancel job starts.
                cardsState.value = LoadingStateTongits
                viewModelScope.launch { cancelTongitsSign(tongitsRepository, intent.listId) }
            }
            is TongitsSignUp -> {
                cardsState.value = LoadingStateTongits
                viewModelScope.launch { 
                    // Named arguments keep gameData, gameCode, currency and listId from being
                    // swapped.
                    tongitsSignUpTask(
                        tongitsRepository = tongitsRepository,
                        gameData = intent.gameData,
                        gameCode = intent.gameCode,
                        currency = intent.currency,
                        listId = intent.listId
                    )
                }
            }
            is GetTongitsRankingListIntent -> {
                viewModelScope.launch { fetchRankingListCoroutine(tongitsRepository, intent.rankType) }
            }
            // Matched by equality. A config request triggers the same reload as refresh().
            GetTongitsRankingConfigIntent -> refresh()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            refreshTongitsJob(tongitsRepository, cardsState)
        }
    }

    fun toggleAutoPlay(enabled: Boolean) {
        // Reset before launching. The enabled flag goes only to tongitsSignListTask and is not
        // kept in any state here.
        autoPlayState.value = TongitsStartup
        viewModelScope.launch {
            tongitsSignListTask(tongitsRepository, enabled)
        }
    }
}
