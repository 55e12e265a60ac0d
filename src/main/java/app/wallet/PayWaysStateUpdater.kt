/*
 * Queries the available pay ways for the logged-in customer and, after awaiting the async block,
 * assigns exactly one result to walletState.
 */
package app.wallet

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Every outcome, whether success, server error or exception, ends up in walletState.
 */
internal suspend fun PayWaysStateUpdater(
    scope: CoroutineScope,
    viewModel: WalletViewModel
) {
    val result = scope.async {
        try {
            // Login data is read once, inside the try, so an exception from retrieveLoginData also
            // becomes an Error.
            val loginData = viewModel.authRepository.retrieveLoginData()
            val customerId = loginData?.customerId ?: ""
            val loginName = loginData?.loginName ?: ""
            if (TextUtils.isEmpty(loginName)) {
                // An empty loginName returns an Error without a repository call, and payWays keeps
                // its previous value.
                return@async Error(message = "loginName null")
            }
            val response = viewModel.walletRepository.queryPayWays(
                customerId = customerId,
                loginName = loginName
            )
            if (response.head.errCode == "0000") {
                // On success payWays gets the body first, and then walletState receives QueryPayWays
                // with the same body.
                viewModel.payWays.value = response.body
                return@async  QueryPayWays(response.body)
            }
            // Reached for any head code other than "0000". payWays is not touched on this path.
            Error(
                message = response.head.errMsg,
                isReLoginRequired = response.head.errCode.isReLoginRequired()
            )
        } catch (e: Exception) {
            Error(
                message = e.message ?: "An unexpected error occurred."
            )
        }
    }.await()
    viewModel.walletState.value = result
}
