package app.wallet

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Every outcome, whether success, server error or exception, ends up in c.
 */
private suspend fun PayWaysStateUpdater(
    scope: CoroutineScope,
    viewModel: WalletViewModel
) {
    val result = scope.async {
        // Login data is read inside the try here, so a failure while reading it also becomes an
        // Error.
        try {
            val loginData = viewModel.b.retrieveLoginData()
            val customerId = loginData?.customerId ?: ""
            val loginName = loginData?.loginName ?: ""
            if (TextUtils.isEmpty(loginName)) {
                return@async WalletState.Error(message = "loginName null")
            }
            val response = viewModel.a.queryPayWays(
                customerId = customerId,
                loginName = loginName
            )
            if (response.head.errCode == "0000") {
                // On success E gets the body first, and then c receives QueryPayWays with the same
                // body.
                viewModel.E.value = response.body
                return@async  WalletState.QueryPayWays(response.body)
            }
            WalletState.Error(
                message = response.head.errMsg,
                isRelogin = isReLoginRequired(response.head.errCode)
            )
        } catch (e: Exception) {
            WalletState.Error(
                message = e.message ?: "An unexpected error occurred."
            )
        }
    }.await()
    viewModel.c.value = result
}
