/*
 * Runs the deposit-activity request in an async block on the caller's scope and suspends until it
 * finishes, so the caller resumes only after the ViewModel state has been written. The block
 * yields either the response body or an Error, which comes from a missing login name, a head code
 * other than "0000", or a thrown exception.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.response.data.DepositActivityData
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads deposit activity and routes the outcome. Any WalletState goes to walletState. A
 * DepositActivityData body goes to depositActivityStore.
 */
internal suspend fun DepositStateUpdater(
    scope: CoroutineScope,
    viewModel: WalletViewModel
) {
    val result = scope.async {
        // When there is no login data, customerId falls back to "". Only loginName is checked, so
        // an empty customerId still goes out in the request.
        val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
        val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
        // An empty or missing loginName stops here, before any repository call.
        if (TextUtils.isEmpty(loginName)) {
            return@async Error(message = "loginName null")
        }

        try {
            val response = viewModel.walletRepository.getDepositActivity(
                customerId = customerId,
                loginName = loginName
            )
            Log.d("WalletViewModel", "getDepositActivity:----getQueryPayWays---finish")
            // "0000" is the only success code. Any other code gives an Error with the server
            // message and the re-login flag for that code.
            if (response.head.errCode == "0000") {
                Log.d("WalletViewModel", "getDepositActivity: $response")
                return@async response.body
            } else {
                Error(
                    message = response.head.errMsg,
                    isReLoginRequired = response.head.errCode.isReLoginRequired()
                )
            }
        } catch (e: Exception) {
            // Any exception from the request becomes an Error, and a null message gives "Unknown
            // error".
            Error(message = e.message ?: "Unknown error")
        }
    }.await()

    when (result) {
        is WalletState -> {
            Log.d("WalletViewModel", "result is WalletState: $result")
            viewModel.walletState.value = result
        }

        else -> { // is DepositActivityData
            Log.d("WalletViewModel", "result is WalletState else: $result")
            val newData = (result as DepositActivityData)
            // Writes depositActivityStore only when the new data differs, so a repeated identical
            // response leaves it untouched.
            if (viewModel.depositActivityStore.value != newData) {
                viewModel.depositActivityStore.value =newData
            }
        }
    }
}
