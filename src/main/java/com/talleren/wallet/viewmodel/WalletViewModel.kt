package com.talleren.wallet.viewmodel

import action.UserWalletAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.AccountRequestResult
import app.wallet.CaptchaResetAction
import app.wallet.ClaimDepositRewardAction
import app.wallet.DepositProgressJob
import app.wallet.DepositResult
import app.wallet.EmptyEvent
import app.wallet.GiftClaimIntent
import app.wallet.LoadSubtitle
import app.wallet.PublishBalance
import app.wallet.PublishIdData
import app.wallet.CreateDepositOrderCoroutine
import app.wallet.SetLoginStateAction
import app.wallet.SpinActivityUpdater
import app.wallet.DepositStateUpdater
import app.wallet.PayWaysStateUpdater
import app.wallet.Withdraw
import app.wallet.WalletAction
import app.wallet.WalletEvent
import app.wallet.WalletIntent
import app.wallet.WalletResetCoroutine
import app.wallet.WalletState
import app.wallet.createWithdrawCoroutine
import app.wallet.fetchSpinProgress
import app.wallet.handleWalletAction
import app.wallet.loadWithdrawSwitchCoroutine
import app.wallet.parseDescription
import app.wallet.spinTheWheelCoroutine
import app.wallet.unsubscribeDepositRewardsCoroutine
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.BankDetails
import com.talleren.data.model.response.QueryPayWayData
import spin.SpinState
import com.talleren.data.model.response.data.DepositActivityData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.data.model.response.data.SpinActivityData
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.WalletRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the wallet: balance, deposit (pay ways, activity, gifts), spin wheel, withdraw and
 * linked accounts. The work itself is done by the job functions of app.wallet.
 */
class WalletViewModel(
    val authRepository: AuthRepository,
    val walletRepository: WalletRepository
) : ViewModel() {
    val walletState = MutableStateFlow<WalletState?>(null)
    /** The last balance Refresh loaded (the id data follows it in walletState at once, so a screen may never see the Success). */
    val balanceState = MutableStateFlow<com.talleren.data.model.response.BalanceV2Data?>(null)
    /** The last id data and withdraw switch Refresh loaded (the states after them replace them in walletState at once too). */
    val idData = MutableStateFlow<com.talleren.data.model.response.IdData?>(null)
    val withdrawSwitch = MutableStateFlow<com.talleren.data.model.response.WithdrawSwitchData?>(null)
    val depositResult = MutableStateFlow<WalletState?>(null)
    val events = MutableStateFlow<WalletEvent>(EmptyEvent)
    val depositRewardEvent = MutableStateFlow<WalletEvent>(EmptyEvent)
    val payWays = MutableStateFlow<QueryPayWayData?>(null)
    val depositActivityStore = MutableStateFlow(DepositActivityData())
    val depositState = MutableStateFlow<DepositProgresResp?>(null)
    val depositPrizes = MutableStateFlow<List<TaskPrize?>>(emptyList())
    val spinActivityData = MutableStateFlow(SpinActivityData())
    val spinTotal = MutableStateFlow(0)
    val spinState = MutableStateFlow(SpinState())
    val spinResult = MutableStateFlow(SpinWheelData())
    val spinPrizeValue = MutableStateFlow("")
    val customerIdFlow = MutableStateFlow<String?>(null)
    /** A countdown's time left and whether it runs. */
    val countdown = MutableStateFlow(0L to false)
    val message = MutableStateFlow("")
    val loadingFlag = MutableStateFlow(false)
    val accountList = MutableStateFlow<List<Accounts>>(emptyList())
    val accountInfoEvent = MutableStateFlow<AccountRequestResult?>(null)
    val bankList = MutableStateFlow<List<BankDetails>>(emptyList())
    val deleteEvents = MutableSharedFlow<AccountRequestResult>(extraBufferCapacity = 1)
    val linkAccountEvents = MutableSharedFlow<AccountRequestResult>(extraBufferCapacity = 4)
    val verificationCodeResult = MutableSharedFlow<AccountRequestResult>(extraBufferCapacity = 1)
    val gcashAccount = MutableStateFlow<Accounts?>(null)
    val bankAccount = MutableStateFlow<Accounts?>(null)
    val captchaReset = MutableStateFlow<CaptchaResetAction?>(null)

    /** Reloads balance, saved user data, withdraw switch, pay ways, deposit activity and its progress. */
    fun refresh() {
        viewModelScope.launch {
            PublishBalance(this@WalletViewModel)(this)
            (walletState.value as? app.wallet.Success)?.let { balanceState.value = it.data }
            PublishIdData(this@WalletViewModel)(this)
            (walletState.value as? app.wallet.KycState)?.let { idData.value = it.data }
            loadWithdrawSwitchCoroutine(this@WalletViewModel)
            (walletState.value as? app.wallet.WithdrawSwitchLoaded)?.let { withdrawSwitch.value = it.data }
            PayWaysStateUpdater(this, this@WalletViewModel)
            DepositStateUpdater(this, this@WalletViewModel)
            // The deposit page's progress, without the reward dialog (a pushed prize asks for that).
            DepositProgressJob(this@WalletViewModel, 0L, false)(this)
        }
    }

    /** Loads the signed-in player's wallet and listens for the deposit prizes pushed to them. */
    fun setLoginState() {
        viewModelScope.launch { SetLoginStateAction(this@WalletViewModel)() }
    }

    fun update(action: () -> Unit) = action()

    suspend fun reset() = WalletResetCoroutine(this).execute()

    fun setCountdown(time: Long, running: Boolean) {
        countdown.value = time to running
    }

    fun sendIntent(intent: WalletIntent) = handleIntent(intent)

    fun handleIntent(intent: WalletIntent) {
        when (intent) {
            WalletIntent.Refresh -> refresh()
            WalletIntent.LoadSpinActivity, WalletIntent.PrizeReceived -> loadSpinActivity()
            WalletIntent.Spin -> viewModelScope.launch { spinTheWheelCoroutine(this@WalletViewModel) }
        }
    }

    fun sendIntent(intent: GiftClaimIntent) {
        when (intent) {
            GiftClaimIntent.Claim -> viewModelScope.launch { ClaimDepositRewardAction(this@WalletViewModel)() }
        }
    }

    /** Withdraw and linked-account actions. */
    fun onEvent(action: WalletAction) {
        viewModelScope.launch { handleWalletAction(this@WalletViewModel, action) }
    }

    /** Wallet page actions: claim the deposit gift, end the live deposit-reward subscription. */
    fun onEvent(action: UserWalletAction) {
        when (action) {
            is UserWalletAction.ClaimGift -> viewModelScope.launch {
                ClaimDepositRewardAction(this@WalletViewModel)()
                action.onResult(depositRewardEvent.value !is WalletEvent.Error)
            }
            UserWalletAction.LogoutWallet -> viewModelScope.launch { unsubscribeDepositRewardsCoroutine(this@WalletViewModel) }
            // Nothing of the chat is held here.
            UserWalletAction.LogoutChat -> {}
        }
    }

    /** Deposit page requests: create an order, withdraw, or load a rule text. */
    suspend fun onAction(result: DepositResult) {
        when (result) {
            is DepositResult.Deposit -> CreateDepositOrderCoroutine(this, result.depositRequest).execute()
            is Withdraw -> createWithdrawCoroutine(result.createWithdrawRequest)
            is LoadSubtitle -> parseDescription(this, result.url)
        }
    }

    private fun loadSpinActivity() {
        viewModelScope.launch {
            SpinActivityUpdater(this, this@WalletViewModel) {
                viewModelScope.launch { fetchSpinProgress(this@WalletViewModel) }
            }
        }
    }
}
