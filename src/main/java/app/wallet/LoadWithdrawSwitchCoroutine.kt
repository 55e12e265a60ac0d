/*
 * Loads the withdraw switch for the logged-in user and turns the outcome into a walletState value:
 * WithdrawSwitchLoaded on success, Error otherwise.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel

suspend fun loadWithdrawSwitchCoroutine(viewModel: WalletViewModel) {
    try {
        val loginData = viewModel.authRepository.retrieveLoginData()
        val customerId = loginData?.customerId ?: ""
        val loginName = loginData?.loginName ?: ""
        // With no login name, nothing is requested and walletState stays unchanged.
        if (!TextUtils.isEmpty(loginName)) {
            val withdrawSwitchResponse =
                viewModel.walletRepository.withdrawSwitchV2(customerId, loginName)

            // "0000" is the success code; any other code yields an Error whose re-login flag comes
            // from isReLoginRequired on that code.
            if (withdrawSwitchResponse.head.errCode == "0000") {
                Log.d("WalletViewModel", "Response: $withdrawSwitchResponse")
                viewModel.walletState.value = WithdrawSwitchLoaded(withdrawSwitchResponse.body)
            } else {
                val isReLoginRequired = withdrawSwitchResponse.head.errCode.isReLoginRequired()
                val message = withdrawSwitchResponse.head.errMsg
                viewModel.walletState.value = (Error(
                        message = message, isReLoginRequired = isReLoginRequired
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Thrown exceptions, including repository failures, become an Error that never asks for
        // re-login.
        viewModel.walletState.value = (
            Error(
                message = e.message ?: "An unexpected error occurred.",
                isReLoginRequired = false
            )
        )
    }
}
