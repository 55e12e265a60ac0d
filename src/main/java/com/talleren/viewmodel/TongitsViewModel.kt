/*
 * Holds Tongits match, sign-up and ranking state and turns each TongitsIntent into a launched
 * coroutine. Construction runs tongitsStartup. After that, each of match loading, logout,
 * sign-cancel, sign-up, ranking list and ranking config launches its own function from app.login.
 * loadSignList sets rankingState to SignListLoading synchronously before launching, so collectors
 * see loading first. Each public flow name is the same MutableStateFlow as its state field, not a
 * read-only view.
 */
package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.TongitsRepository
import intents.TongitsIntent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.GetTongitsMatchList
import app.login.GetTongitsRankingConfig
import app.login.GetTongitsRankingList
import app.login.LoadingStateTongits
import app.login.LogoutIntent
import app.login.TableInitial
import app.login.TongitsSignCancel
import app.login.TongitsSignUp
import app.login.SignListLoading
import app.login.cancelTongitsSign
import app.login.clearLoginState
import app.login.FetchRankingListCoroutine
import app.login.loadTongitsMatches
import app.login.refreshTongitsJob
import app.login.tongitsSignListTask
import app.login.tongitsSignUpTask
import app.login.tongitsStartup

/**
 * The jobs in app.login get this view model and write to its state flows through the view
 * model's repositories.
 */
class TongitsViewModel(
    internal val tongitsRepository: TongitsRepository,
    internal val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Reset to LoadingStateTongits before sign-up and cancel.
     */
    internal val signState = MutableStateFlow<Any?>(LoadingStateTongits)
    val signFlow = signState

    /**
     * Starts at SignListLoading, and loadSignList resets it to that value. It is separate from
     * rankingListState below.
     */
    internal val rankingState = MutableStateFlow<Any?>(SignListLoading)
    val rankingFlow = rankingState
    internal val matchState = MutableStateFlow<Any?>(TableInitial)
    val matchFlow = matchState
    val typeTagsState = MutableStateFlow<List<TongitsTypeTag>>(emptyList())
    val typeTagsFlow = typeTagsState

    val signListState = MutableStateFlow<List<String>>(emptyList())
    val signListFlow = signListState

    /**
     * matchesState and payListState hold the same element type but are separate flows.
     */
    val matchesState = MutableStateFlow<List<TongitsMatchBean>>(emptyList())
    val matchesFlow = matchesState

    val payListState = MutableStateFlow<List<TongitsMatchBean>>(emptyList())
    val payListFlow = payListState

    val rankingConfigsState = MutableStateFlow<List<RankingConfigBean>>(emptyList())
    val rankingConfigsFlow = rankingConfigsState

    val rankingListState = MutableStateFlow<List<RankingListBean>>(emptyList())
    val rankingListFlow = rankingListState

    internal val rankState = MutableStateFlow(MyRankBean())
    val rankFlow = rankState

    init {
        viewModelScope.launch {
            // The view model is passed in so startup can fill rankingState, matchState and rankState.
            tongitsStartup(this@TongitsViewModel)
        }
    }

    fun handleIntent(intent: TongitsIntent) {
        when (intent) {
            is GetTongitsMatchList -> {
                viewModelScope.launch { loadTongitsMatches(this@TongitsViewModel) }
            }
            is LogoutIntent -> viewModelScope.launch { clearLoginState(this@TongitsViewModel) }
            is TongitsSignCancel -> {
                signState.value = LoadingStateTongits
                // Each intent gets its own coroutine, so a cancel and a sign-up sent close
                // together can finish in either order.
                viewModelScope.launch { cancelTongitsSign(this@TongitsViewModel, intent.listId) }
            }
            is TongitsSignUp -> {
                signState.value = LoadingStateTongits
                viewModelScope.launch { 
                    // The intent's data, gameCode, currency and listId are passed through
                    // unchanged.
                    tongitsSignUpTask(
                        viewModel = this@TongitsViewModel,
                        gameData = intent.data,
                        gameCode = intent.gameCode,
                        currency = intent.currency,
                        listId = intent.listId
                    )
                }
            }
            is GetTongitsRankingList -> {
                // run receives this launched coroutine's scope. Any children it starts in that
                // scope are cancelled along with this coroutine.
                viewModelScope.launch { FetchRankingListCoroutine(this@TongitsViewModel, intent.rankType).run(this) }
            }
            // Matched by equality with the singleton INSTANCE. A ranking-config request only calls
            // refresh().
            GetTongitsRankingConfig.INSTANCE -> refresh()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Returns at once. refreshTongitsJob runs in viewModelScope and is cancelled when the view
     * model is cleared.
     */
    fun refresh() {
        viewModelScope.launch {
            refreshTongitsJob(this@TongitsViewModel)
        }
    }

    /**
     * The reset happens before the launch, so each call sets SignListLoading again even if an
     * earlier call has already published a result. enabled is passed through unchanged.
     */
    fun loadSignList(enabled: Boolean) {
        rankingState.value = SignListLoading
        viewModelScope.launch {
            tongitsSignListTask(this@TongitsViewModel, enabled)
        }
    }
}
