/*
 * Claims the logged-in customer's deposit reward and reports on depositRewardEvent, also setting
 * walletState to ClaimSuccessState on a confirmed claim.
 */
package app.wallet

import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.delay

class ClaimDepositRewardAction(
    private val viewModel: WalletViewModel
) {
    suspend operator fun invoke() {
        // This lookup is outside the try, so its exceptions reach the caller instead of becoming
        // an Error event.
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

        if (loginName.isEmpty()) return

        try {
            val response = viewModel.walletRepository.claimDepositReward(customerId, loginName)
            if (response.head.errCode != "0000") {
                // Error events carry whether the error code calls for a fresh login.
                viewModel.depositRewardEvent.value = WalletEvent.Error(
                        message = response.head.errMsg,
                        isReLoginRequired = response.head.errCode.isReLoginRequired()
                )

                return
            }
            Log.d("WalletViewModel3","claimDepositReward: ${response.body}")

            // A false body means no claim, and nothing is signalled.
            if (!response.body) return
            viewModel.depositRewardEvent.value = ClaimSuccess
            viewModel.walletState.value = ClaimSuccessState
            // After 100 ms the event returns to EmptyEvent, making the success a brief signal
            // while walletState stays set.
            delay(100)
            viewModel.depositRewardEvent.value = EmptyEvent
        } catch (e: Exception) {
            viewModel.depositRewardEvent.value = WalletEvent.Error(
                        message = e.message ?: "Unknown error",
                        isReLoginRequired = false
            )
        }
    }
}
