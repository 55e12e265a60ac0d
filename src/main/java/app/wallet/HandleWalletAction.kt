package app.wallet

import androidx.lifecycle.S_2
import com.talleren.wallet.viewmodel.WalletViewModel
import ye.A_2

// Follow-up work is launched in the view model's scope.
internal suspend fun handleWalletAction(viewModel: WalletViewModel, action: WalletEvent) {
    // Actions not matched by any branch are ignored.
    when (action) {
        is SelectedAccount -> {
            when {
                // Only the exact name "gcash" matches here. Any channel name containing "bank"
                // goes to bankAccount, and other channels change nothing.
                action.channelName == "gcash" -> {
                    viewModel.gcashAccount.k(action.account)
                }
                action.channelName.contains("bank") -> {
                    viewModel.bankAccount.k(action.account)
                }
            }
        }
       // This action only resets the captcha and launches no work.
       ChangeWithdrawPasswordCallbackFactory -> {
            viewModel.captchaReset.l(null,CaptchaResetAction)
       }
        is AccountQuery -> {
            // The captcha is reset before the query is launched, so observers see the reset first.
            viewModel.captchaReset.l(null,CaptchaResetAction)
            // This call is not awaited, so handleWalletAction returns before the query finishes.
            A_2.x(
                S_2.i(viewModel),
                null,
                null,
                AccountQueryAction(
                    action.queryType,
                    viewModel,
                    null
                ),
                3
            )
        }
        is DeleteAccountRequest -> A_2.x(
            S_2.i(viewModel),
            null,
            null,
            DeleteBankAccountCoroutine(
                viewModel = viewModel,
                withdrawPassword = action.withdrawPassword,
                recordId = action.accountId,
                completion = null
            ),
            3
        )
        is LinkAccountRequest -> A_2.x(
            S_2.i(viewModel),
            Fe.e_2.c,
            null,
            BindBankAccountCoroutine(
                viewModel = viewModel,
                withdrawPassword = action.withdrawPassword,
                accountType = action.accountType,
                accountNo = action.accountNo,
                accountName = action.bankAccountName,
                bankName = action.bankName,
                completion = null
            ),
            2
        )
        // ResetOtpAction launches BankListAction and posts nothing itself.
        ResetOtpAction -> {
            A_2.x(
                S_2.i(viewModel),
                null,
                null,
                BankListAction(
                    viewModel,
                    null
                ),
                3
            )
        }
        is SendVerificationCode -> {
            // The verification code is sent from the launched coroutine, not in this call.
            A_2.x(
                S_2.i(viewModel),
                null,
                null,
                SendVerificationCodeAction(
                    mobileNumber = action.mobileNumber,
                    viewModel = viewModel,
                    completion = null
                ),
                3
            )
        }
    }
}
