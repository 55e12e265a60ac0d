/*
 * Fetches spin activity and returns only spinUserInfo.total on a "0000" head code, or an Error
 * otherwise. It writes no ViewModel state, so the caller must check the returned Any by type.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel

private suspend fun SpinTotalTask(viewModel: WalletViewModel): Any {
    val customerId = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
    val loginName = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
    // An empty or missing loginName returns an Error before any request is made.
    if (TextUtils.isEmpty(loginName)) {
        return Error(message = "loginName null")
    }

    try {
        val response = viewModel.walletRepository.getSpinActivity(
            customerId = customerId,
            loginName = loginName
        )

        if (response.head.errCode == "0000") {
            Log.d("WalletViewModels", "getSpinActivity: $response")
            return response.body.spinUserInfo.total
        } else {
            return Error(
                message = response.head.errMsg,
                isReLoginRequired = response.head.errCode.isReLoginRequired()
            )
        }
    } catch (e: Exception) {
        // A request exception becomes an Error, and a null message falls back to "Unknown error".
        return Error(message = e.message ?: "Unknown error")
    }
}
