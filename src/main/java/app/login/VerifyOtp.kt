/*
 * Checks an OTP code through the repository after a one-second pause, then hands the response to
 * PasswordValidation; an exception from the request sets resultState to an Error.
 */
package app.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun verifyOtp(viewModel: AuthenticationViewModel,
                        otpCode: String?,
                        encryptedMobileNumber: String?,
                        context: Context,) {
    delay(1000)
    try {
        // A null code or mobile number is sent as an empty string.
        val response = viewModel.authRepository.verifyOTP(otpCode ?: "", encryptedMobileNumber ?: "")
        Log.d("AuthenticationViewModel", "validateOtp: $response")
        // Launched on viewModelScope, so validate is not awaited and its exceptions bypass the
        // catch below.
        viewModel.viewModelScope.launch {
            PasswordValidation(response, context, viewModel).validate()
        }
    } catch (e: Exception) {
        viewModel.resultState.value = Error("Error Validating OTP: ${e.message}")
    }
}
