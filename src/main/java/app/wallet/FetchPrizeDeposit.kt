/*
 * Loads the signed-in user's prize deposit list and publishes the outcome to depositResult: a
 * UserPrizeForDeposit when errCode is "0000", otherwise an Error carrying the server message and
 * the re-login flag derived from the code.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun fetchPrizeDeposit(viewModel: WalletViewModel) {
    val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
    val loginName = (viewModel.authRepository.retrieveLoginData()?.loginName ?: "")
    // Without a login name nothing is requested and depositResult stays unchanged; an empty
    // customerId alone does not stop the call.
    if (TextUtils.isEmpty(loginName)) return
    try {
        val prizeInfo = viewModel.walletRepository.getUserPrizeDeposit(customerId, loginName)
        if (prizeInfo.head.errCode == "0000") {
            Log.d("WalletViewModel234",
                "getUserPrizeDeposit: ${prizeInfo.body} ${viewModel.depositPrizes}")
            // An empty list from the server falls back to the prizes already held in
            // depositPrizes.
            if (prizeInfo.body.isEmpty()) {
                viewModel.depositResult.value = (
                    UserPrizeForDeposit(viewModel.depositPrizes.value)
                )
            } else
                viewModel.depositResult.value = (
                    UserPrizeForDeposit(prizeInfo.body)
                )
        } else {
            viewModel.depositResult.value = (
                Error(
                    message = prizeInfo.head.errMsg,
                    isReLoginRequired = prizeInfo.head.errCode.isReLoginRequired()
                )
            )
        }
    } catch (e: Exception) {
        // Any thrown exception becomes an Error that never asks for re-login.
        viewModel.depositResult.value = (
            Error(message = e.message ?: "Unknown error", false)
        )
    }
}
