package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.HomeRepository
import com.talleren.data.repository.LocalRepository
import com.talleren.data.repository.WalletRepository
import intents.HomeIntent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import presentation.LoadRewardsJob
import app.login.LoadingState
import app.login.ThirdPartyIds
import presentation.homeEventDispatch
import presentation.prefetchLoginDataJob

/**
 * Only homeRepository reaches the intent dispatcher. authRepository is used for the prefetch at
 * construction.
 */
class HomeViewModel(
    private val homeRepository: HomeRepository,
    private val authRepository: AuthRepository,
    private val walletRepository: WalletRepository,
    private val localRepository: LocalRepository
) : ViewModel() {
    
    var lastUpdateTime = 0L
    var bannerList = emptyList<Any>()
    var noticeList = emptyList<Any>()
    var gameList = emptyList<Any>()
    
    /**
     * Starts as LoadRewardsJob rather than a list, so collectors must handle both shapes.
     */
    private val bannersState = MutableStateFlow<Any?>(LoadRewardsJob)
    val bannersFlow = bannersState
    
    private val noticeState = MutableStateFlow<Any?>(emptyList<Any>())
    val noticeFlow = noticeState
    
    private val marqueeState = MutableStateFlow<Any?>(emptyList<Any>())
    val marqueeFlow = marqueeState
    
    private val gamesState = MutableStateFlow<Any?>(emptyList<Any>())
    val gamesFlow = gamesState
    private val walletState = MutableStateFlow<Any?>(emptyList<Any>())
    val walletFlow = walletState
    private val eventState = MutableStateFlow<Any?>(emptyList<Any>())
    val eventFlow = eventState

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState
    private val nameState = MutableStateFlow(ThirdPartyIds(""))
    val nameFlow = nameState
    private val popupState = MutableStateFlow<Any?>(emptyList<Any>())
    /**
     * Public and mutable. pendingFlow is the same object, not a read-only view.
     */
    val pendingState = MutableStateFlow<LoadingState>(LoadingState)
    val pendingFlow = pendingState

    init {
        viewModelScope.launch {
            // Runs once per ViewModel instance, as soon as it is created.
            prefetchLoginDataJob(authRepository)
        }
    }

    fun handleIntent(intent: HomeIntent) {
        viewModelScope.launch {
            // One coroutine per intent, so concurrent intents may finish in any order.
            homeEventDispatch(intent, homeRepository)
        }
    }
}
