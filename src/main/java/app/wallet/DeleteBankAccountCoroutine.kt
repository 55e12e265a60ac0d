/*
 * Deletes a bank account: encrypts the withdraw password, builds a delete request from the stored
 * login data and calls the wallet repository. It emits Success or Failed on
 * viewModel.deleteEvents, and the catch block turns any exception into Failed as well.
 */
package app.wallet

import android.text.TextUtils
import android.util.Log
import com.talleren.wallet.viewmodel.WalletViewModel

class DeleteBankAccountCoroutine(
    private val viewModel: WalletViewModel,
    private val password: String,
    private val accountId: String
) {
    suspend fun execute() {
        try {
            val customerID = viewModel.authRepository.retrieveLoginData()?.customerId.orEmpty()
            val loginName = viewModel.authRepository.retrieveLoginData()?.loginName.orEmpty()
            // Without a login name no request is sent and nothing is emitted, so collectors of
            // deleteEvents receive no result.
            if (TextUtils.isEmpty(loginName)) return
            // A null encryption result is thrown here so the catch below emits Failed with the
            // message "Encryption failed".
            val encryptedPwd = com.talleren.data.utils.RSAUtils.encrypt(password) ?: throw IllegalStateException("Encryption failed")
            // The third request field keeps its default value
            val request = com.talleren.data.model.request.DeleteBankAccountRequest(
                accountId,
                customerID,
                loginName = loginName,
                productId = "C66",
                withdrawPassword = encryptedPwd
            )
            val response = viewModel.walletRepository.deleteBankAccount(request)
            // Success is decided by the boolean body alone, not by head.errCode; head.errMsg is
            // logged in both branches and becomes the Failed message.
            if (response.body) {
                viewModel.deleteEvents.emit(AccountRequestResult.Success("Deleted Successfully"))
                Log.d("WalletViewModel ", " deleteBankAccount -- Response success : ${response.head.errMsg}")
            } else {
                viewModel.deleteEvents.emit(Failed(response.head.errMsg))
                Log.d("WalletViewModel ", " deleteBankAccount -- Response failed: ${response.head.errMsg}")
            }
        } catch (e: Exception) {
            // Exceptions are logged and reported to deleteEvents as a failure.
            Log.d("WalletViewModel ", " deleteBankAccount -- Response : ${e.message}")
            // A null exception message yields Failed with an empty string.
            viewModel.deleteEvents.emit(Failed(e.message.orEmpty()))
        }
    }
}
