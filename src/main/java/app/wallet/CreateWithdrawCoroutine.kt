/*
 * Submits a withdrawal for the logged-in user and reports the result on walletState. It overwrites
 * the caller's customerId and loginName with the stored login values, sends the request through
 * walletRepository, and emits either WithdrawSuccess or an Error whose re-login flag comes from
 * the response error code.
 */
package app.wallet

import android.text.TextUtils
import com.talleren.data.api.isReLoginRequired
import com.talleren.data.model.request.CreateWithdrawRequest
import com.talleren.wallet.viewmodel.WalletViewModel

internal suspend fun WalletViewModel.createWithdrawCoroutine(
    createWithdrawRequest: CreateWithdrawRequest
) {
    try {
        val userInfo = authRepository.retrieveLoginData()
        val customerId = userInfo?.customerId.orEmpty()
        val loginName = userInfo?.loginName.orEmpty()

        // With no login name, it returns without emitting any state.
        if (TextUtils.isEmpty(loginName)) return

        val modifiedRequest = createWithdrawRequest.copy(
            customerId = customerId,
            loginName = loginName
        )

        val createWithdrawResponse = walletRepository.createWithdrawRequest(modifiedRequest)

        // Only the error code "0000" counts as success, and the body is not checked.
        if (createWithdrawResponse.head.errCode == "0000") {
            walletState.emit(WalletState.WithdrawSuccess)
        } else {
            walletState.emit(
                Error(
                    message = createWithdrawResponse.head.errMsg,
                    isReLoginRequired = createWithdrawResponse.head.errCode.isReLoginRequired()
                )
            )
        }
    } catch (e: Exception) {
        walletState.emit(
            Error(
                message = e.message ?: "An unexpected error occurred.",
                isReLoginRequired = false
            )
        )
    }
}
