@file:JvmName("WalletScreenKt")

package com.talleren.ui.screen.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.wallet.DepositProgress
import app.wallet.KycState
import app.wallet.Success
import app.wallet.WalletIntent
import app.wallet.WithdrawSwitch2
import com.talleren.common.TransactionRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.PayType
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.ui.section.wallet.CustomTabRow
import com.talleren.ui.section.wallet.MyBalanceWallet
import com.talleren.viewmodel.HomeViewModel
import com.talleren.wallet.viewmodel.WalletViewModel
import config.DepositConfig
import org.koin.androidx.compose.koinViewModel

/**
 * The wallet tab: balance, then the Deposit / Withdraw tabs (WalletPageContent), the deposit gift
 * dialog (WalletScreenLambda15) while it is open. The wallet states the view model publishes are
 * kept in the page states they feed.
 */
@Composable
fun WalletScreen(
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    viewModel: WalletViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController()
) {
    val walletState = viewModel.walletState.collectAsState()
    val paymentMethods = viewModel.payWays.collectAsState()
    val spinValueState = viewModel.spinTotal.collectAsState()
    val spinPrizeState = viewModel.spinResult.collectAsState()
    val spinDetailState = viewModel.spinPrizeValue.collectAsState()
    val isCheckedTerms = mainViewModel.termsAndPolicyAgree.collectAsState()
    val coroutine = rememberCoroutineScope()

    val balance = remember { mutableStateOf<BalanceV2Data?>(null) }
    val getById = remember { mutableStateOf<IdData?>(null) }
    val withdrawSwitch = remember { mutableStateOf<WithdrawSwitchData?>(null) }
    val depositProgress = remember { mutableStateOf<DepositProgresResp?>(null) }
    val showRewardSummary = remember { mutableStateOf(false) }
    val cSelectedPageIndex = remember { mutableIntStateOf(0) }
    val walletLock = remember { mutableStateOf(emptyList<String>()) }
    val rewardPoints = remember { mutableStateOf<DepositConfig?>(null) }
    val depositAmount = remember { mutableStateOf("") }
    val errorAmount = remember { mutableStateOf("") }
    val selectedPayType = remember { mutableStateOf<PayType?>(null) }
    val selectedChannel = remember { mutableStateOf<PayChannel?>(null) }
    val giftDialogVisibility = remember { mutableStateOf(false) }
    val buttonState = remember { mutableIntStateOf(0) }
    val giftStatus = remember { mutableIntStateOf(1) }
    val giftClaimable = remember { mutableStateOf(false) }
    val isTransitioningToLastChance = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    val kycDialogVisibility = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        viewModel.sendIntent(WalletIntent.Refresh)
        viewModel.sendIntent(WalletIntent.LoadSpinActivity)
    }
    LaunchedEffect(walletState.value) {
        when (val state = walletState.value) {
            is Success -> balance.value = state.data
            is KycState -> getById.value = state.data
            is WithdrawSwitch2 -> withdrawSwitch.value = state.data
            is DepositProgress -> {
                depositProgress.value = state.depositProgress
                showRewardSummary.value = state.showDepositDialog
            }
            else -> {}
        }
    }
    DisposableEffect(viewModel) { WalletScreenDisposable(viewModel) }

    // Withdrawing needs an approved eKYC (status 1) when the user is in the eKYC split.
    val idData = getById.value
    val canWithdraw = idData != null && (!idData.inEkycTrafficSplitting || idData.ekycStatus == 1)
    val pageContent = WalletPageContent(
        canWithdraw, cSelectedPageIndex, paymentMethods, navController, viewModel, showRewardSummary,
        spinValueState, mainViewModel, walletLock, getById, depositProgress, rewardPoints,
        depositAmount, errorAmount, selectedPayType, giftDialogVisibility, buttonState,
        selectedChannel, withdrawSwitch, isCheckedTerms, kycDialogVisibility
    )
    Column {
        MyBalanceWallet(
            balance = balance.value?.localBalance ?: 0.0,
            onRefresh = { viewModel.sendIntent(WalletIntent.Refresh) },
            onTransactionClick = { navController.navigate(TransactionRoute) }
        )
        CustomTabRow(
            checked = isCheckedTerms.value,
            onChange = { mainViewModel.termsAndPolicyAgree.value = it },
            content = { index -> pageContent(index) }
        )
    }
    if (giftDialogVisibility.value) {
        WalletScreenLambda15(
            spinValueState, coroutine, viewModel, spinDetailState, spinPrizeState,
            isTransitioningToLastChance, giftStatus, buttonState, giftClaimable,
            giftDialogVisibility, isProcessing
        )()
    }
}
