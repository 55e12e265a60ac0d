/*
 * Requests an SMS code: the space-stripped, RSA-encrypted number goes with viewModel.lastInput to
 * getSmsCode, and the outcome lands in resultState as Success or Error.
 */
package app.login

import android.util.Log
import com.talleren.data.utils.RSAUtils
import com.talleren.viewmodel.AuthenticationViewModel

suspend fun requestSmsCode(mobileNumber: String,
                            viewModel: AuthenticationViewModel,) {
    // Removes only spaces, so "0912 345 678" becomes "0912345678".
    val sanitizedNumber = mobileNumber.replace(" ", "")
    Log.d("AuthenticationViewModel", "validateSmsCode")
    val encryptedNumber = RSAUtils.encrypt(sanitizedNumber) ?: "Encryption failed"
    Log.d("AuthenticationViewModel", "validateSmsCode encrypt: $encryptedNumber, ticket: ${viewModel.lastInput}")
    try {
        val response = viewModel.authRepository.getSmsCode(encryptedNumber, viewModel.lastInput)

        // Only errCode "0000" means success; both branches pass on the head's errMsg.
        if (response.head.errCode == "0000") {
            viewModel.resultState.value = Success(response.head.errMsg)
            Log.d("AuthenticationViewModel", "validateSmsCode: ${response.head.errMsg}")
        } else {
            viewModel.resultState.value = Error(response.head.errMsg)
        }
    } catch (e: Exception) {
        // A null exception message becomes the text "null".
        viewModel.resultState.value = Error(e.message.toString())
    }
}
