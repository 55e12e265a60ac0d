/*
 * Fetches the stored customer's balance and publishes one result to walletState. The work runs as
 * an async child of the given scope. Each path inside returns a state rather than throwing, so
 * awaiting it yields either a Success carrying the body or an Error.
 */
package app.wallet

import android.text.TextUtils

import com.talleren.data.api.isReLoginRequired
import com.talleren.wallet.viewmodel.WalletViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PublishBalance(private val viewModel: WalletViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = scope.async {
                try {

                    // Login data is read once, and missing fields fall back to empty strings.
                    val loginData = viewModel.authRepository.retrieveLoginData()
                    val customerId = loginData?.customerId ?: ""
                    val loginName = loginData?.loginName ?: ""

                    // Without a login name, no request is made.
                    if (TextUtils.isEmpty(loginName)) {
                        return@async Error("loginName null", false)
                    }

                    val result = viewModel.walletRepository.getBalanceV2(
                        customerId,
                        loginName
                    )
                    if (result.head.errCode == "0000") {
                        return@async Success(result.body)

                    } else {
                        // Whether relogin is needed is derived from the error code.
                        return@async Error(
                            result.head.errMsg,
                            result.head.errCode.isReLoginRequired()
                        )
                    }
                } catch (e: Exception) {
                    return@async Error(
                        e.message ?: "An unexpected error occurred.",
                        false
                    )
                }
            }

        viewModel.walletState.value = state.await()

    }
}
