/*
 * Composes the withdraw form: a channel picker, an account card or link prompt, an amount field, a
 * terms checkbox and a submit button, with at most one dialog layered above them. Account lists,
 * the stored gcash and bank selections, and the wallet state are collected from the view model. A
 * keyed effect re-queries accounts and picks the shown account whenever the channel or a stored
 * selection changes. Submit shows the terms prompt, opens the summary dialog, or only logs;
 * confirming the summary sends a Withdraw action carrying the encrypted password. Wallet state
 * events drive navigation to link pages, the withdraw-password tips dialog and timed toasts, and
 * the handlers write Idle back to consume each event.
 */
package com.talleren.ui.screen.wallet

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.ChangeWithdrawPasswordRoute
import com.talleren.data.api.H5Link
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.data.model.response.Accounts
import com.talleren.data.model.response.WithdrawSwitchData
import com.talleren.data.utils.RSAUtils
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.SuccessMessage
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.component.WalletTextField
import com.talleren.ui.model.mock.withdrawData
import com.talleren.ui.section.auth.TipsDialog
import com.talleren.ui.section.wallet.LinkAccountSection
import com.talleren.ui.section.wallet.PaymentMethodSection
import com.talleren.ui.section.wallet.TermsOfUseSection
import com.talleren.ui.section.wallet.WithdrawTipsDialog
import com.talleren.wallet.components.ChooseAccountModal
import com.talleren.wallet.components.WithdrawSummaryDialog
import app.wallet.AccountQuery
import app.wallet.Error
import app.wallet.Idle
import app.wallet.SelectedAccount
import app.wallet.Withdraw
import app.wallet.WalletState
import com.talleren.wallet.viewmodel.WalletViewModel
import components.AccountCard
import components.parseAmount
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import com.talleren.ui.R

@Composable
fun WithdrawScreen(
    navController: NavHostController = rememberNavController(),
    data : WithdrawSwitchData = withdrawData,
    viewModel: WalletViewModel = koinViewModel(),
    canWithdraw : Boolean = false,
    withdrawSummaryVisibility : Boolean = false,
    onBack : () -> Unit = {},
) {
    // Each collected flow recomposes the screen when it emits, so the branches below re-evaluate
    // on every view model change.
    val accounts by viewModel.accountList.collectAsState()
    val accountSelectedState by viewModel.gcashAccount.collectAsState()
    val bankAccountSelectedState by viewModel.bankAccount.collectAsState()
    val walletState by viewModel.walletState.collectAsState()

    // Starts on the first channel; first() throws on an empty channel list, and the key-less
    // remember keeps the choice across recompositions even if data changes.
    val selectedPaymentMethod = remember { mutableStateOf(data.channels.first()) }

    // Set only by the channel effect below; while null, the submit button stays disabled.
    val selectedAccount = remember { mutableStateOf<Accounts?>(null) }

    val withdrawAmount = remember { mutableStateOf("") }
    val withdrawTips = remember { mutableStateOf(false) }

    // Empty means the amount is blank or within range; written by the amount effect further down.
    val errorAmount = remember { mutableStateOf("") }

    // While non-empty, an error toast shows and a timed effect clears it.
    val errorToastMessage = remember { mutableStateOf("") }

    // Kept as a MutableState so withdrawAmountCheck can open the summary from its coroutine.
    val withdrawSummaryDialogVisibility  = remember { mutableStateOf(false) }

    var isChecked by remember { mutableStateOf(false) }

    val accountSheetVisibility = remember { mutableStateOf(false) }

    var showMessage by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val onExitTips : () -> Unit = {
        withdrawTips.value = false
    }

    val onChangePasswordTips : () -> Unit = {
        withdrawTips.value = false
        navController.navigate(ChangeWithdrawPasswordRoute)
    }

    val onContinueTips : () -> Unit = {
        withdrawTips.value = false
    }

    // let returns its value unchanged, so this is the channel's maxValue, or 20 when absent;
    // minAmount below follows the same pattern.
    val maxAmount = selectedPaymentMethod.value.maxValue?.let {
        it
    } ?: 20L

    val minAmount = selectedPaymentMethod.value.minValue?.let {
        it
    } ?: 20

    // Re-parsed from the text on every recomposition, so lambdas below capture the value from the
    // composition that created them.
    val withdrawAmountInt = parseAmount(withdrawAmount.value)

    // While the parameter is true, every recomposition sets the terms box back to checked.
    if (withdrawSummaryVisibility) {
        isChecked = true
    }

    // Runs on first composition and whenever a key changes. For example, a channel whose name
    // contains "bank" shows the stored bank selection and queries type 0.
    LaunchedEffect(selectedPaymentMethod.value.channelName, accountSelectedState, bankAccountSelectedState) {
        // account type requested for the channel: 11 for gcash, 0 for bank, -1 otherwise
        val accountType: Int
        if (selectedPaymentMethod.value.channelName == "gcash") {
            selectedAccount.value = accountSelectedState
            accountType = 11
        } else if (selectedPaymentMethod.value.channelName.contains("bank")) {
            selectedAccount.value = bankAccountSelectedState
            accountType = 0
        } else {
            selectedAccount.value = null
            accountType = -1
        }
        viewModel.onEvent(AccountQuery(accountType))
    }

    // Runs during composition, so events are reset to Idle before navigating or showing tips;
    // otherwise the next recomposition would repeat them.
    when (walletState) {
        WalletState.NavigateToLinkAccount -> {
            viewModel.walletState.value = Idle
            if (selectedPaymentMethod.value.channelName == "gcash") {
                // Encoding keeps the link as a single route segment after "web/verification/".
                val link = Uri.encode(H5Link.Account_GcashBand)
                navController.navigate("web/verification/$link")
            } else if (selectedPaymentMethod.value.channelName.contains("bank")) {
                val link = Uri.encode(H5Link.Account_BankBand)
                navController.navigate("web/verification/$link")
            }
        }
        WalletState.NoWithdrawPassword -> {
            withdrawTips.value = true
            viewModel.walletState.value = Idle
        }
        is Error -> {
            val error = walletState as Error
            // Errors needing re-login show no toast; Error is left in place and reset to Idle only
            // by the toast's timed effect.
            if (!error.isReLoginRequired) {
                errorToastMessage.value = error.message
            }
        }
        else -> {
        }
    }

    // withdraw tips
    if (withdrawTips.value) {
        // Only one dialog shows at a time, in this priority: password tips, summary, terms prompt,
        // account sheet.
        WithdrawTipsDialog(
            goBtnClicked = onChangePasswordTips,
            laterBtnClicked = onContinueTips,
            cancelBtnClicked = onExitTips
        )
    } else if (withdrawSummaryDialogVisibility.value) {
        // Amount rows append ".00" to the raw text, so "100" shows as "100.00" after the currency
        // sign; the fee row is always "0.00" and the actual row repeats the amount.
        val summary = mapOf(
            stringResource(R.string.wallet_withdraw_method) to selectedPaymentMethod.value.channelEnName,
            stringResource(R.string.wallet_withdraw_account) to (selectedAccount.value?.accountNo ?: ""),
            stringResource(R.string.wallet_withdraw_amount) to "\u20b1 ${withdrawAmount.value}.00",
            stringResource(R.string.wallet_withdraw_fee) to "0.00",
            stringResource(R.string.wallet_receipt_detail_state_actual) to "\u20b1 ${withdrawAmount.value}.00",
        )
        // First lambda confirms with the entered password, second cancels; both close the dialog.
        WithdrawSummaryDialog(
            { password ->
                scope.launch {
                // A missing account sends an empty account id; a null from encrypt is replaced by
                // a fixed text.
                viewModel.onAction(
                    Withdraw(
                        CreateWithdrawRequest(
                            withdrawAmount.value,
                            selectedAccount.value?.accountId ?: "",
                            withdrawalPassword = RSAUtils.encrypt(password) ?: "Encryption failed"
                        )
                    )
                )
                }
                // Closes without waiting for the action; its outcome arrives later through
                // walletState.
                withdrawSummaryDialogVisibility.value = false
            },
            {
                withdrawSummaryDialogVisibility.value = false
            },
            summary
        )
    } else if (showMessage) {
        // The first callback accepts the terms and continues the withdrawal; the other three only
        // close the prompt, and the last also leaves via onBack.
        TipsDialog(
            {
                showMessage = false
                isChecked = true
                scope.launch {
                    // Gets the amount and bounds from this composition, and opens the summary only
                    // after its one-second delay.
                    withdrawAmountCheck(
                        canWithdraw,
                        withdrawAmountInt,
                        minAmount,
                        maxAmount,
                        withdrawSummaryDialogVisibility,
                        errorAmount,
                        withdrawAmount
                    )
                }
            },
            {
                showMessage = false
            },
            {
                showMessage = false
            },
            {
                showMessage = false
                onBack()
            }
        )
    } else if (accountSheetVisibility.value) {
        // Picking an account only sends SelectedAccount with the channel name; selectedAccount
        // changes when the view model's stored selection changes and the channel effect reruns.
        ChooseAccountModal(
            selectedAccount.value,
            accounts,
            true,
            { account ->
                viewModel.onEvent(SelectedAccount(account, selectedPaymentMethod.value.channelName))
                accountSheetVisibility.value = false
            },
            {
                accountSheetVisibility.value = false
            }
        )
    }

    // Example with min 20 and max 500: "5" gives the minimum message, "600" the maximum message,
    // "" or "100" no error; an exception inside the block yields the combined message.
    LaunchedEffect(withdrawAmount.value) {
        errorAmount.value = try {
            if (withdrawAmount.value.isEmpty()) {
                ""
            } else if (withdrawAmountInt < minAmount) {
                "The minimum recharge is \u20b1$minAmount"
            } else if (withdrawAmountInt > maxAmount) {
                "The maximum recharge is not greater than \u20b1$maxAmount"
            } else {
                ""
            }
        } catch (e: Exception) {
            "The minimum recharge is \u20b1$minAmount and the maximum is \u20b1$maxAmount"
        }
    }

    Box {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Looks up the list's own entry by name, so first() throws if no channel matches; the
            // new name reruns the channel effect.
            PaymentMethodSection(
                modifier = Modifier
                    .padding(bottom = 5.dp),
                isWithdraw = true,
                paymentMethodList = data.channels,
                selectedPaymentMethod = { item ->
                    Log.d("WithdrawScreen", "Selected payment method: ${item.channelName}")

                    selectedPaymentMethod.value = data.channels.first { it.channelName == item.channelName }

                    Log.d("WithdrawScreen", "Selected Super payment method: ${selectedPaymentMethod.value.channelName}")
                }
            )

            // Accounts
            GZWordCommonText(
                text = "Account",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color_B9B3C8, fontSize = 16.sp),
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .offset(y = (-3).dp),
            )

            // With no accounts, the link prompt sets NavigateToLinkAccount, which the when block
            // turns into navigation to the matching link page.
            if (accounts.isNotEmpty()) {
                AccountCard(
                    selectedAccount.value,
                    {
                        accountSheetVisibility.value = true
                    }
                )

            } else {
                Spacer(Modifier.size(5.dp))
                LinkAccountSection(
                    selectedPaymentMethod.value.channelName,
                    onClick = {
                        viewModel.walletState.value = WalletState.NavigateToLinkAccount
                    }
                )
                Spacer(Modifier.size(12.dp))
            }

            // The bounds are handed to the field; typed text reaches withdrawAmount only through
            // onValueChange.
            WalletTextField(
                value = withdrawAmount.value,
                minAmountTransfer = minAmount,
                maxAmountTransfer = maxAmount,
                onValueChange = {
                    Log.d("WithdrawScreen", "Entered amount: $it")
                    withdrawAmount.value = it
                },
                label = null,
                readOnly = true
            )

            Spacer(Modifier.size(4.dp))

            TermsOfUseSection(
                true,
                aggee = isChecked,
                true,
                onCheckedChange = {
                    Log.d("WithdrawScreen", "Terms and policy accepted: $it")
                    isChecked = it
                },
                onBack
            )

            Box(modifier = Modifier.padding(start = 8.dp, top = 5.dp, end = 8.dp)) {
                // Needs non-empty text and a selected account; the range is enforced only by the
                // clamp on submit.
                GZBasicButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(43.dp),
                    text = "Submit",
                    enabled = withdrawAmount.value.isNotEmpty() && selectedAccount.value != null,
                    primary = withdrawAmount.value.isNotEmpty() && selectedAccount.value != null,
                ) {
                    // Mirrors withdrawAmountCheck without its delay; example: min 20 with 5 typed
                    // opens the summary and rewrites the amount to "20".
                    if (!isChecked) {
                        showMessage = true
                    } else if (canWithdraw) {
                        withdrawSummaryDialogVisibility.value = true

                        if (errorAmount.value.isNotEmpty()) {
                            if (withdrawAmountInt < minAmount) {
                                withdrawAmount.value = minAmount.toString()
                            } else if (withdrawAmountInt > maxAmount) {
                                withdrawAmount.value = maxAmount.toString()
                            }
                        }
                    } else {
                        Log.d("WalletScreen23", "Can't withdraw need ekyc to be approved")
                    }
                }
            }
        }

        // The error toast takes precedence over success. LaunchedEffect(Unit) starts each time
        // this branch enters composition; clearing the message after two seconds removes the
        // toast.
        if (errorToastMessage.value.isNotEmpty()) {
            ErrorMessage(errorToastMessage.value, Modifier.align(Alignment.Center))
            LaunchedEffect(Unit) {
                delay(2000)
                viewModel.walletState.value = Idle
                errorToastMessage.value = ""
            }
        } else if (walletState is WalletState.WithdrawSuccess) {
            SuccessMessage(modifier = Modifier.align(Alignment.Center))
            LaunchedEffect(Unit) {
                delay(2000)
                viewModel.walletState.value = Idle
            }
        }
    }
}
