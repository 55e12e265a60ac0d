/*
 * Fetches the customer's bank list with a type-99 BankRequest and publishes it to the view model's
 * bankList flow; errors are only logged and raise no event.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.model.request.BankRequest
import com.talleren.wallet.viewmodel.WalletViewModel

class BankListAction(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        try {
            val customerId =
                    viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
            val loginName =
                    viewModel.authRepository.retrieveLoginData()?.loginName ?: ""

            // An empty login name stops the call before any request is built.
            if (TextUtils.isEmpty(loginName)) return
            val request =
                    BankRequest(
                            customerId = customerId,
                            loginName = loginName,
                            type = 99
                    )
            val response = viewModel.walletRepository.bank(request)
            Log.d("WalletViewModel ", " bank -- Response : $response")
            val bankList = response.body.bankList
            // A list equal to the current one is not emitted again.
            if (viewModel.bankList.value == response.body.bankList) return

            viewModel.bankList.emit(bankList)
        } catch (e: Exception) {
            // Exceptions from the lookup or the request leave bankList unchanged.
            Log.d("WalletViewModel ", " bank -- Response : ${e.message}")
        }
    }
}
