/*
 * Chooses which wallet page to compose from a page index. Index 0 shows the deposit screen once
 * payment methods have loaded. Index 1 shows the withdraw screen, or raises the KYC dialog flag
 * when withdrawing is not allowed. Any other index composes nothing. The class holds state holders
 * owned by its caller and writes the child screens' choices back into them, such as amounts, pay
 * type, channel and gift dialog state.
 */
package com.talleren.ui.screen.wallet

import androidx.navigation.NavHostController
import config.DepositConfig
import app.wallet.WalletIntent
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.PayType
import com.talleren.data.model.response.QueryPayWayData
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.model.response.data.DepositProgresResp
import com.talleren.wallet.viewmodel.WalletViewModel

/**
 * Reading any .value here during composition subscribes the page to that state, so a change
 * redraws the current page.
 */
class WalletPageContent(
private val canWithdraw: Boolean,
private val selectedPageIndex: MutableIntState,
private val paymentMethods: State<QueryPayWayData?>,
private val navController: NavHostController,
private val viewModel: WalletViewModel,
private val showRewardSummary: MutableState<Boolean>,
private val spinValueState: State<Int>,
private val mainViewModel: MainViewModel,
private val walletLock: State<List<String>>,
private val getById: MutableState<IdData?>,
private val depositProgress: MutableState<DepositProgresResp?>,
private val rewardPoints: MutableState<DepositConfig?>,
private val depositAmount: MutableState<String>,
private val errorAmount: MutableState<String>,
private val selectedPayType: MutableState<PayType?>,
private val giftDialogVisibility: MutableState<Boolean>,
private val buttonState: MutableIntState,
private val selectedChannel: MutableState<PayChannel?>,
private val withdrawSwitch: MutableState<WithdrawSwitchData?>,
private val isCheckedTerms: State<Boolean>,
private val kycDialogVisibility: MutableState<Boolean>
){
    @Composable
    operator fun invoke(pageIndex: Int) {
        // Assigned during composition, so it is rewritten on every recomposition with whatever
        // index the caller passes.
        selectedPageIndex.value = pageIndex
        when (pageIndex) {
            0 -> {
                // Nothing is composed for this page while payment methods are null. The callbacks
                // only copy values into shared state. onShowGift sets buttonState to 1 when
                // spinValueState is positive, so a spin value of 3 gives 1 and 0 gives 0.
                // giftClaimLoop later adds 2 to that value in its fallback branch.
                paymentMethods.value?.let { methods ->
                    DepositScreen(
                        data = methods,
                        navController = navController,
                        model = viewModel,
                        list = walletLock.value,
                        idData = getById.value,
                        showRewardSummary = showRewardSummary,
                        depositProgress = depositProgress.value,
                        onDeposit = { config, amount, error ->
                            rewardPoints.value = config
                            depositAmount.value = amount
                            errorAmount.value = error
                        },
                        onPayTypeClick = { type -> selectedPayType.value = type },
                        onShowGift = {
                            giftDialogVisibility.value = true
                            buttonState.value = if (spinValueState.value > 0) 1 else 0
                        },
                        onPayChannelClick = { channel -> selectedChannel.value = channel }
                    )
                    // This runs once per entry of the deposit page into composition, so terms
                    // agreement is cleared on entry, not whenever the page redraws.
                    LaunchedEffect(Unit) {
                        mainViewModel.termsAndPolicyAgree.value = false
                    }
                }
            }

            // When canWithdraw is false, no screen is composed and only the KYC flag is set.
            1 -> {
                if (canWithdraw) {
                    // Waits for getById to hold data. Keyed on Unit, the Refresh intent is sent
                    // once each time this block enters composition, not on every redraw.
                    getById.value?.let { idData ->
                        LaunchedEffect(Unit) {
                            viewModel.sendIntent(WalletIntent.Refresh)
                        }

                        // These values are read from getById again rather than from idData, and
                        // they are only logged.
                        val ekycStatus = getById.value?.ekycStatus
                        val inEkycTrafficSplitting = getById.value?.inEkycTrafficSplitting

                        Log.d(
                            "WalletScreen23",
                            "ekycStatus: $ekycStatus\ninEkycTrafficSplitting:$inEkycTrafficSplitting"
                        )
                        // The withdraw screen needs withdrawSwitch loaded. Its summary follows the
                        // terms checkbox, and onBack sends TermsClicked with data true and
                        // hasAgreeButton false.
                        withdrawSwitch.value?.let { withdrawSwitchData ->
                            WithdrawScreen(
                                navController = navController,
                                data = withdrawSwitchData,
                                canWithdraw = canWithdraw,
                                withdrawSummaryVisibility = isCheckedTerms.value,
                                onBack = {
                                    mainViewModel.processIntent(
                                        MainIntent.TermsClicked(
                                            data = true,
                                            hasAgreeButton = false
                                        )
                                    )
                                }
                            )
                        }
                        // Unlike the deposit page, this is not inside a LaunchedEffect. It
                        // therefore runs on every recomposition of this block while getById is
                        // non-null.
                        mainViewModel.termsAndPolicyAgree.value = false
                    }
                } else {
                    // Show KYC dialog
                    kycDialogVisibility.value = true
                }
            }
            else -> {
            }
        }
    }
}
