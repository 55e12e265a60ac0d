/*
 * Sends the password, viewModel.lastInput and the encrypted mobile number to verifyPass after a
 * one-second pause, passing the response to PasswordValidation; an exception from the request
 * becomes an Error in resultState.
 */
package app.login

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun verifyPassword(viewModel: AuthenticationViewModel,
                             password: String?,
                             encryptedMobileNumber: String?,
                             context: Context,) {
    delay(1000)
    try {
        // lastInput goes between the password and the mobile number, and any of these may be null.
        val response = viewModel.authRepository.verifyPass(password ?: "", viewModel.lastInput, encryptedMobileNumber ?: "")
        // Not awaited: validate runs on viewModelScope, and its exceptions escape this catch.
        viewModel.viewModelScope.launch {
            PasswordValidation(response, context, viewModel).validate()
        }
    } catch (e: Exception) {
        viewModel.resultState.value = Error("Error Validating Password: ${e.message}")
    }
}
