/*
 * Routes each WalletAction either to a direct state write or to a background job. Account
 * selection and captcha reset write state at once, while account queries, deletion, linking, OTP
 * reset and verification codes each start a coroutine in viewModelScope, so this function returns
 * before that work finishes. Actions not listed here are ignored.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Follow-up work is launched in the view model's scope.
internal suspend fun handleWalletAction(viewModel: WalletViewModel, action: WalletAction) {
    when (action) {
        is SelectedAccount -> {
            when {
                // Channel "gcash" must match exactly, while any channel name containing "bank"
                // goes to bankAccount; other channels change nothing.
                action.channelName == "gcash" -> {
                    viewModel.gcashAccount.value = action.account
                }
                action.channelName.contains("bank") -> {
                    viewModel.bankAccount.value = action.account
                }
            }
        }
       ResetCaptcha -> {
            viewModel.captchaReset.value = CaptchaResetAction
       }
        is AccountQuery -> {
            // The captcha is reset before the query coroutine starts.
            viewModel.captchaReset.value = CaptchaResetAction
            viewModel.viewModelScope.launch {
                AccountQueryAction(
                    action.queryType,
                    viewModel
                )()
            }
        }
        is DeleteAccount -> viewModel.viewModelScope.launch {
            DeleteBankAccountCoroutine(
                viewModel = viewModel,
                password = action.withdrawPassword,
                accountId = action.accountId
            ).execute()
        }
        is LinkAccount -> viewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
            // Only linking runs on Dispatchers.IO, and the launched coroutine's own scope is
            // passed as the first argument.
            viewModel.bindBankAccountCoroutine(
                this,
                pin = action.withdrawPassword,
                accountNo = action.accountNo,
                accountType = action.accountType,
                bankAccountName = action.bankAccountName,
                bankName = action.bankName
            )
        }
        // This action starts BankListAction rather than a code request.
        ResetOtpAction -> {
            viewModel.viewModelScope.launch {
                BankListAction(
                    viewModel
                )()
            }
        }
        is SendVerificationCode -> {
            viewModel.viewModelScope.launch {
                SendVerificationCodeAction(
                    mobileNumber = action.mobileNumber,
                    viewModel = viewModel
                )()
            }
        }
        else -> {}
    }
}
