/*
 * Builds a deposit request stamped with the stored customer ID and login name, then sends it
 * through the wallet repository. The outcome is reported on viewModel.events: a Deposit event
 * carrying the payment URL, or an Error event.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.DepositRequest
import com.talleren.wallet.viewmodel.WalletViewModel

class CreateDepositOrderCoroutine(
    private val viewModel: WalletViewModel,
    private val request: DepositRequest
) {
    suspend fun execute() {
        val customerID = viewModel.authRepository.retrieveLoginData()?.customerId.orEmpty()
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName.orEmpty()
        // Returns silently, with no event, when no login name is stored; an empty customer ID is
        // not checked and is sent as is.
        if (TextUtils.isEmpty(loginName)) return
        val newRequest = request.copy(customerId = customerID, loginName = loginName)
        try {
            val response = viewModel.walletRepository.createOnlineOrder(newRequest)
            // Only errCode "0000" counts as success. Any other code becomes an Error whose
            // re-login flag comes from isReLoginRequired().
            if (response.head.errCode == "0000") {
                Log.d("WalletViewModel", "Response: $response")
                    viewModel.events.value = WalletEvent.Deposit(response.body.payUrl)
                viewModel.refresh()
            } else {
                viewModel.events.value = WalletEvent.Error(response.head.errMsg, response.head.errCode.isReLoginRequired())
            }
        } catch (e: Exception) {
            // Thrown exceptions never ask for re-login, and a null message becomes "Unknown
            // error".
            viewModel.events.value = WalletEvent.Error(e.message ?: "Unknown error", false)
        }
    }
}
