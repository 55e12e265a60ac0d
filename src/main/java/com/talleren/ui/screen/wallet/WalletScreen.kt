/*
 * Builds the wallet tab from view-model flows: each flow is collected into a State, and values
 * arriving in the wallet state or on their own flows are copied into remembered local states
 * shared by the page content, the submit bar and the dialogs. WalletPageContent turns these states
 * into a function of the tab index that CustomTabRow calls per page. Each dialog is shown by a
 * boolean state and hidden by writing false from its own callbacks. One-shot events (a deposit
 * payment URL, an error) stay in viewModel.events until the screen writes EmptyEvent back, which
 * stops them firing again.
 */
@file:JvmName("WalletScreenKt")

package com.talleren.ui.screen.wallet

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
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
import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.wallet.DepositProgress
import app.wallet.DepositResult
import app.wallet.EmptyEvent
import app.wallet.WalletEvent
import app.wallet.Success
import app.wallet.UserPrizeForDeposit
import app.wallet.WalletIntent
import com.talleren.common.KYCRoute
import com.talleren.common.MainIntent
import com.talleren.common.TransactionRoute
import com.talleren.data.model.request.DepositRequest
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
import com.talleren.ui.section.wallet.DepositSubmitInfoSection
import com.talleren.ui.section.wallet.DepositSummaryDialog
import com.talleren.ui.section.wallet.ErrorDialog
import com.talleren.ui.section.wallet.KycDialog
import com.talleren.ui.section.wallet.MyBalanceWallet
import com.talleren.viewmodel.HomeViewModel
import com.talleren.wallet.components.RewardReceivedDialog
import com.talleren.wallet.viewmodel.WalletViewModel
import config.DepositConfig
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The wallet tab: balance, then the Deposit / Withdraw tabs (WalletPageContent), the deposit gift
 * dialog (WalletGiftDialogContent) while it is open. The wallet states the view model publishes are
 * kept in the page states they feed. Under the deposit page the submit bar (amount, the rewards it
 * earns, terms); Submit opens the deposit summary, whose confirmation creates the order, and the
 * order's payment page (WalletEvent.Deposit) opens in the web view. A prize pushed while the page
 * shows opens the reward-received dialog (DepositProgress asking for its dialog).
 */
@Composable
fun WalletScreen(
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    viewModel: WalletViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController()
) {
    // Only its DepositProgress case is used here, by the effect keyed on it below.
    val walletState = viewModel.walletState.collectAsState()
    val paymentMethods = viewModel.payWays.collectAsState()
    // These three spin states go straight into WalletGiftDialogContent when the gift dialog is
    // open.
    val spinValueState = viewModel.spinTotal.collectAsState()
    val spinPrizeState = viewModel.spinResult.collectAsState()
    val spinDetailState = viewModel.spinPrizeValue.collectAsState()
    // Shared through mainViewModel: the tab row and the submit bar both read it and write it back.
    val isCheckedTerms = mainViewModel.termsAndPolicyAgree.collectAsState()
    val coroutine = rememberCoroutineScope()

    val balance = viewModel.balanceState.collectAsState()
    // Stays null until idData emits a non-null value, and canWithdraw is false while it is null.
    val getById = remember { mutableStateOf<IdData?>(null) }
    val withdrawSwitch = remember { mutableStateOf<WithdrawSwitchData?>(null) }
    val depositProgress = remember { mutableStateOf<DepositProgresResp?>(null) }
    val showRewardSummary = remember { mutableStateOf(false) }
    val selectedPageIndex = remember { mutableIntStateOf(0) }
    val walletLock = remember { mutableStateOf(emptyList<String>()) }
    val rewardPoints = remember { mutableStateOf<DepositConfig?>(null) }
    // Kept as raw text and parsed only when used, so non-numeric input such as "abc" becomes 0.0
    // for validation and 0 for the order.
    val depositAmount = remember { mutableStateOf("") }
    val errorAmount = remember { mutableStateOf("") }
    val selectedPayType = remember { mutableStateOf<PayType?>(null) }
    val selectedChannel = remember { mutableStateOf<PayChannel?>(null) }
    val giftDialogVisibility = remember { mutableStateOf(false) }
    // mutableIntStateOf gives a MutableIntState, which is also a MutableState<Int>, so it fits the
    // gift dialog's parameters.
    val buttonState = remember { mutableIntStateOf(0) }
    val giftStatus = remember { mutableIntStateOf(0) }
    val giftClaimable = remember { mutableStateOf(false) }
    val isTransitioningToLastChance = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    val kycDialogVisibility = remember { mutableStateOf(false) }
    val depositSummaryVisibility = remember { mutableStateOf(false) }
    val rewardReceivedVisibility = remember { mutableStateOf(false) }
    val rewards = viewModel.depositResult.collectAsState()
    val event = viewModel.events.collectAsState()
    val depositActivity = viewModel.depositActivityStore.collectAsState()

    // Runs once when the screen enters composition, sending Refresh and then LoadSpinActivity in
    // that order.
    LaunchedEffect(Unit) {
        viewModel.sendIntent(WalletIntent.Refresh)
        viewModel.sendIntent(WalletIntent.LoadSpinActivity)
    }
    // Restarts only when walletState holds a new unequal value; any other state leaves
    // depositProgress and the reward dialog flag as last set.
    LaunchedEffect(walletState.value) {
        when (val state = walletState.value) {
            is DepositProgress -> {
                depositProgress.value = state.depositProgress
                rewardReceivedVisibility.value = state.showDepositDialog
            }
            else -> {}
        }
    }
    // The id data and withdraw switch from their own flows (walletState moves on at once).
    val loadedId = viewModel.idData.collectAsState()
    val loadedSwitch = viewModel.withdrawSwitch.collectAsState()
    // The let skips null, so a later null emission keeps the last loaded value instead of clearing
    // it.
    LaunchedEffect(loadedId.value) { loadedId.value?.let { getById.value = it } }
    LaunchedEffect(loadedSwitch.value) { loadedSwitch.value?.let { withdrawSwitch.value = it } }
    // The deposit prizes pushed while the page shows (the disposable ends that subscription).
    DisposableEffect(viewModel) { viewModel.setLoginState(); WalletScreenDisposable(viewModel) }

    // Withdrawing needs an approved eKYC (status 1) when the user is in the eKYC split.
    val idData = getById.value
    // Outside the eKYC split any status allows withdrawing; inside it only status 1 does, e.g.
    // split true with status 0 gives false.
    val canWithdraw = idData != null && (!idData.inEkycTrafficSplitting || idData.ekycStatus == 1)
    // Called on every recomposition; the returned function is invoked by the tab row with the
    // index of each page it shows.
    val pageContent = WalletPageContent(
        canWithdraw, selectedPageIndex, paymentMethods, navController, viewModel, showRewardSummary,
        spinValueState, mainViewModel, walletLock, getById, depositProgress, rewardPoints,
        depositAmount, errorAmount, selectedPayType, giftDialogVisibility, buttonState,
        selectedChannel, withdrawSwitch, isCheckedTerms, kycDialogVisibility
    )
    // Only a Deposit event is handled; writing EmptyEvent changes the key, so the effect restarts,
    // returns early and the same URL never opens twice.
    LaunchedEffect(event.value) {
        val deposit = event.value as? WalletEvent.Deposit ?: return@LaunchedEffect
        viewModel.events.value = EmptyEvent
        // Uri.encode escapes the URL's slashes and colons, so the whole URL stays a single route
        // segment after "web/1/".
        navController.navigate("web/1/" + Uri.encode(deposit.payUrl))
    }
    // The first channel of the selected pay type, or null when none is selected or it has no
    // channels.
    val channel = selectedPayType.value?.channels?.getOrNull(0)
    // Room for the shell's bottom tab bar, which sits over the content (as the other tab screens leave).
    Column(modifier = Modifier.padding(bottom = 74.dp)) {
        // Shows 0.0 while balanceState is still null.
        MyBalanceWallet(
            balance = balance.value?.localBalance ?: 0.0,
            onRefresh = { viewModel.sendIntent(WalletIntent.Refresh) },
            onTransactionClick = { navController.navigate(TransactionRoute) }
        )
        // weight(1f) gives the tab row whatever height the balance card and the submit bar leave.
        Box(modifier = Modifier.weight(1f)) {
            CustomTabRow(
                checked = isCheckedTerms.value,
                onChange = { mainViewModel.termsAndPolicyAgree.value = it },
                content = { index -> pageContent(index) }
            )
        }
        // Both pages write the index while the pager moves between them, so it is read without
        // observing it (observing it would recompose this screen on each write, without end).
        val onDepositPage = Snapshot.withoutReadObservation { selectedPageIndex.intValue == 0 }
        // The submit bar appears only on the deposit page and only once payment methods have
        // loaded.
        if (onDepositPage && paymentMethods.value != null) {
            DepositSubmitInfoSection(
                rewardPoints = rewardPoints.value ?: DepositConfig(),
                showRewards = true,
                depositProgress = depositProgress.value,
                activityList = depositActivity.value.depositActivityCache,
                rewardVisible = showRewardSummary,
                amount = depositAmount.value,
                termsChecked = isCheckedTerms.value,
                onWithdraw = {
                    coroutine.launch {
                        // With no channel the minimum falls back to 20 and the maximum is passed
                        // as null.
                        validateDepositAmount(
                            depositAmount.value.toDoubleOrNull() ?: 0.0, channel?.minAmount ?: 20, channel?.maxAmount,
                            depositSummaryVisibility, errorAmount, depositAmount
                        )
                    }
                },
                onTermsChanged = { mainViewModel.termsAndPolicyAgree.value = it },
                onTermsClick = { mainViewModel.processIntent(MainIntent.TermsClicked(data = true, hasAgreeButton = false)) },
                onPrivacyClick = { mainViewModel.processIntent(MainIntent.PrivacyClicked(data = true, hasAgreeButton = false)) }
            )
        }
    }
    // Opened through the visibility state handed to validateDepositAmount; each of its three
    // callbacks closes it, and only onAction also places the order.
    if (depositSummaryVisibility.value) {
        DepositSummaryDialog(
            onAction = {
                depositSummaryVisibility.value = false
                val payType = selectedPayType.value
                if (payType != null && channel != null) coroutine.launch {
                    // The amount is truncated to whole units, e.g. "150.75" sends 150; with no pay
                    // type or channel nothing is sent, though the dialog still closes.
                    viewModel.onAction(DepositResult.Deposit(DepositRequest(
                        amount = depositAmount.value.toDoubleOrNull()?.toLong() ?: 0L, payType = payType.payType, payid = channel.payid
                    )))
                }
            },
            onConfirm = { depositSummaryVisibility.value = false },
            onClose = { depositSummaryVisibility.value = false },
            depositDetailsMap = mapOf(
                "Type" to (selectedChannel.value?.channelEnName ?: ""),
                "Total" to depositAmount.value,
                "Time" to SimpleDateFormat("MMM dd, yyyy hh:mma", Locale.US).format(Date())
            )
        )
    }
    (event.value as? WalletEvent.Error)?.let { error ->
        ErrorDialog(errorMessage = error.message, okActionBtnClicked = { viewModel.events.value = EmptyEvent })
    }
    // The prize list is empty unless depositResult is a UserPrizeForDeposit, and null entries are
    // dropped.
    if (rewardReceivedVisibility.value) {
        RewardReceivedDialog(
            list = (rewards.value as? UserPrizeForDeposit)?.taskPrizeList?.filterNotNull() ?: emptyList(),
            depositProgress = depositProgress.value,
            onConfirm = { rewardReceivedVisibility.value = false },
            onDismiss = { rewardReceivedVisibility.value = false },
            onSecondary = { rewardReceivedVisibility.value = false }
        )
    }
    // Confirming hides the dialog before navigating to the KYC route, so it is closed on return.
    if (kycDialogVisibility.value) {
        KycDialog(
            okButtonClicked = { kycDialogVisibility.value = false; navController.navigate(KYCRoute) },
            dismissRequest = { kycDialogVisibility.value = false }
        )
    }
    // WalletGiftDialogContent only builds a composable function; the trailing () runs it here,
    // inside this screen's composition.
    if (giftDialogVisibility.value) {
        WalletGiftDialogContent(
            spinValueState, coroutine, viewModel, spinDetailState, spinPrizeState,
            isTransitioningToLastChance, giftStatus, buttonState, giftClaimable,
            giftDialogVisibility, isProcessing
        )()
    }
}
