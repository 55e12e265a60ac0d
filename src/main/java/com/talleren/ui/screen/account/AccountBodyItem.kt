/*
 * Builds the account screen's main list item: a column of balance, optional eKYC, game-count and
 * bonus cards, separated by 10 dp spacers. The class captures the navigation controller, view
 * models and state holders when it is built, and its invoke reads them during composition. Card
 * callbacks forward to companion functions that choose a destination from the account data in
 * getByIdState. Binding GCash or a bank first checks the withdrewPwd flag, and the KYC entry
 * chooses between the submission page and the status page. A balance refresh is sent to
 * mainViewModel as a MainIntent rather than as a direct call.
 */
package com.talleren.ui.screen.account

import androidx.navigation.NavHostController
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.common.BetHistoryRoute
import com.talleren.common.MainIntent
import com.talleren.common.RewardRoute
import com.talleren.common.TransactionRoute
import com.talleren.common.WalletRoute
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.api.H5Link
import com.talleren.data.enums.EKycStatus
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.ui.section.account.AccountBalanceCard
import com.talleren.ui.section.account.AccountGameCountCard
import com.talleren.ui.section.account.KycVerificationCard
import com.talleren.ui.section.account.BiggestWinningCard

/**
 * Most inputs are State holders, so their current values are read at composition.
 * listAndBalanceData is a plain value, so a change reaches the bonus card only when a new
 * AccountBodyItem is built with it.
 */
internal class AccountBodyItem(
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val getByIdState: State<ApiResponse<IdData>?>,
    private val gameViewModel: HomeGameViewModel,
    private val listAndBalanceData: ListAndBalanceData?,
    private val balanceState: MutableDoubleState,
    private val withdrawTipsDialogVisibility: MutableState<Boolean>,
    private val gameAllState: State<List<GameData>>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            Modifier,
            Arrangement.Top,
            Alignment.Start,
        ) {
            Spacer(
                androidx.compose.ui.Modifier.Companion
                    .height(10.dp),
            )
            // Each callback passes the captured fields to a companion function, so the card holds
            // no navigation rules. GCash and bank share the same withdrewPwd gate.
            AccountBalanceCard(
                navController = navController,
                balance = balanceValue(balanceState),
                onDeposit = { onWalletClick(navController, mainViewModel) },
                onRefresh = { requestBalance(mainViewModel) },
                onTransaction = { onTransactionClick(navController) },
                onBethistory = { onBetHistoryClick(navController) },
                onGCash = {
                    onGcashBindClick(
                        navController,
                        getByIdState,
                        withdrawTipsDialogVisibility
                    )
                },
                onBank = {
                    onBankBindClick(
                        navController,
                        getByIdState,
                        withdrawTipsDialogVisibility
                    )
                },
            )
            val kycIdData =
                accountResponse(getByIdState)?.body
            // The card is hidden only when the status equals EKycStatus.Pass.value. A missing
            // response or body yields null, which never equals it, so the card shows and the
            // mapping below falls through to PendingSubmission.
            if (kycIdData?.ekycStatus != EKycStatus.Pass.value) {
                // Maps the raw eKYC status code to its enum; unknown codes count as pending submission.
                val kycStatus =
                    when (kycIdData?.ekycStatus) {
                        -1 -> EKycStatus.PendingSubmission
                        1 -> EKycStatus.Pass
                        0 -> EKycStatus.PendingReview
                        2 -> EKycStatus.AutoReject
                        3 -> EKycStatus.ManualReject
                        4 -> EKycStatus.PendingQuery
                        else -> EKycStatus.PendingSubmission
                    }
                Spacer(Modifier.height(10.dp))
                val onKycCardClick =
                    {
                        onKycClick(
                            navController,
                            mainViewModel,
                            getByIdState,
                        )
                    }

                KycVerificationCard(
                    status = kycStatus,
                    onClick = onKycCardClick,
                )
            }

            Spacer(
                androidx.compose.ui.Modifier.Companion
                    .height(10.dp),
            )

            AccountGameCountCard(
                navController = navController,
                model = mainViewModel,
                gameBaseAll = gameAllValue(gameAllState),
                homeModel = gameViewModel,
            )
            Spacer(
                androidx.compose.ui.Modifier.Companion
                    .height(10.dp),
            )

            // When listAndBalanceData is null, both amounts show as 0.0 and the card is still
            // drawn.
            val availableAmount = listAndBalanceData?.availableAmount ?: 0.0
            val boundsBalance = listAndBalanceData?.balance?.boundsBalance ?: 0.0

            BiggestWinningCard(
                bonusAmount = availableAmount,
                wagerAmount = boundsBalance,
                onBonusClick = { onRewardTab0Click(navController, mainViewModel) },
                onWagerClick = { onRewardTab1Click(navController, mainViewModel) },
            )
        }
    }

    private companion object {
        /**
         * Opens the bank binding web page only when the account's withdrewPwd is exactly true. A
         * null response, a null body or false shows the withdrawal tips dialog instead.
         */
        private fun onBankBindClick(
            navController: NavHostController,
            getByIdState: State<ApiResponse<IdData>?>,
            withdrawTipsDialogVisibility: MutableState<Boolean>,
        ) {
            val kycIdData =
                accountResponse(getByIdState)?.body
            if (kycIdData?.withdrewPwd == true) {
                // Uri.encode escapes characters such as '/', '?' and ':', so the whole link
                // becomes a single route segment after web/verification/.
                val encodeURL = Uri.encode(H5Link.Account_BankBand)
                // Navigates to the route with default options.
                navController.navigate("web/verification/$encodeURL")
            } else {
                setWithdrawTipsVisible(withdrawTipsDialogVisibility, true)
            }
        }

        /**
         * Follows the same withdrewPwd gate as onBankBindClick and differs only in the link it
         * opens.
         */
        private fun onGcashBindClick(
            navController: NavHostController,
            getByIdState: State<ApiResponse<IdData>?>,
            withdrawTipsDialogVisibility: MutableState<Boolean>,
        ) {
            val kycIdData =
                accountResponse(getByIdState)?.body
            if (kycIdData?.withdrewPwd == true) {
                val encodeURL = Uri.encode(H5Link.Account_GcashBand)
                navController.navigate("web/verification/$encodeURL")
            } else {
                setWithdrawTipsVisible(withdrawTipsDialogVisibility, true)
            }
        }

        /**
         * Chooses the KYC web page. For example, status 2 with canKycTime 3 opens the submission
         * page, status 2 with canKycTime 0 opens the status page, and status 1 does nothing.
         */
        private fun onKycClick(
            navController: NavHostController,
            mainViewModel: MainViewModel,
            getByIdState: State<ApiResponse<IdData>?>,
        ) {
            val kycData = accountResponse(getByIdState)

            val body =
                kycData?.body

            // Status 1 is handled before any other check, so a passed account never navigates,
            // whatever canKycTime holds.
            if (body?.ekycStatus == 1) return

            // Submission needs a body and a positive canKycTime. If either is missing, control
            // falls through to the status page below, even for status -1 or a null status.
            if (body != null && body.canKycTime > 0) {
                val ekycStatus =
                    accountResponse(getByIdState)?.body?.ekycStatus

                // Statuses 0 and 4 only show the status page.
                val canSubmit =
                    ekycStatus != 0 && ekycStatus != 4

                if (canSubmit) {
                    val encodeURL = Uri.encode(AppBizEnvi.baseURL + "/account/kyc?pacorLoginEkyc=1")
                    // setKYCHeader is called only on the submission path. The status page path
                    // leaves the header settings unchanged.
                    mainViewModel.setKYCHeader(false, true)
                    navController.navigate("web/kyc/$encodeURL")
                    return
                }
            }

            // Reached when there is no body, canKycTime is 0 or less, or the status is 0 or 4.
            val encodeURL = Uri.encode(AppBizEnvi.baseURL + "/account/kyc/status?pacorLoginEkyc=1")

            navController.navigate("web/kyc/$encodeURL")
        }

        /**
         * Hides the header bar before navigating and sets selectedIndex afterwards. The wallet
         * route therefore opens with the header already hidden.
         */
        private fun onWalletClick(
            navController: NavHostController,
            mainViewModel: MainViewModel,
        ) {
            mainViewModel.headerBarVisibility.value = false
            navigateTo(navController, WalletRoute, mainViewModel)
            mainViewModel.selectedIndex.value = 3
        }

        /**
         * The bonus card opens RewardRoute with tab argument 0; the wager card below uses 1.
         */
        private fun onRewardTab0Click(
            navController: NavHostController,
            mainViewModel: MainViewModel,
        ) {
            navigateTo(navController, RewardRoute(0), mainViewModel)
        }

        private fun onRewardTab1Click(
            navController: NavHostController,
            mainViewModel: MainViewModel,
        ) {
            navigateTo(navController, RewardRoute(1), mainViewModel)
        }

        /**
         * Unlike the wallet and reward callbacks, this calls navController.navigate directly and
         * leaves mainViewModel untouched.
         */
        private fun onTransactionClick(navController: NavHostController) {
            navController.navigate(TransactionRoute)
        }

        private fun onBetHistoryClick(navController: NavHostController) {
            navController.navigate(BetHistoryRoute)
        }

        /**
         * Only sends the GetBalance intent. The card shows whatever balanceState holds after
         * mainViewModel handles it.
         */
        private fun requestBalance(mainViewModel: MainViewModel) {
            mainViewModel.processIntent(MainIntent.GetBalance)
        }
    }
}
