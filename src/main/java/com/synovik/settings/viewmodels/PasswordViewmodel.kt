/*
 * Holds the state for a screen that changes the login password. The UI sends LoginPasswordIntent
 * values to passwordIntent, which updates passwordState (the typed fields and the success flag)
 * and passwordValidationState (per-rule flags, error text and toast). Each new password runs
 * validatePassword. Submit compares the two fields, reloads loginData, calls changePassword, shows
 * the outcome for two seconds and then resets both flows. loginData is shared between init and
 * submit.
 */
package com.synovik.settings.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.common.utils.encryptDataRSA
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import com.talleren.designsystem.states.PasswordState
import com.talleren.designsystem.states.PasswordValidationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PasswordViewmodel(
    private val repository: AccountRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _passwordValidationState = MutableStateFlow(PasswordValidationState())
    val passwordValidationState: StateFlow<PasswordValidationState> = _passwordValidationState.asStateFlow()
    private val _passwordState = MutableStateFlow(PasswordState())
    val passwordState: StateFlow<PasswordState> = _passwordState.asStateFlow()

    /**
     * Loaded once at construction, and loaded again on each submit before the request is made.
     */
    private var loginData: LoginRegisterV4Data? = null

    init {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
        }
    }

    private fun clearConfirmPassword() {
        _passwordState.update { it.copy(confirmPassword = "") }
    }

    private fun clearPassword() {
        _passwordState.update { it.copy(password = "") }
    }

    private fun resetPasswordState() {
        // Passes positional arguments, so which two fields are cleared depends on PasswordState's
        // constructor order. changeLoginPasswordSuccess is set by name.
        _passwordState.update { it.copy("", "", changeLoginPasswordSuccess = false) }
        _passwordValidationState.update {
            it.copy("", "", false, false, false, false, false, false, false)
        }
    }

    private fun setConfirmPassword(confirmPassword: String) {
        _passwordState.update { it.copy(confirmPassword = confirmPassword) }
    }

    private fun setPassword(password: String) {
        _passwordState.update { it.copy(password = password) }
        // validatePassword runs inside this update lambda and also updates the same flow. The
        // first compare-and-set therefore fails, and the lambda runs again on the value that
        // already holds the flags. The stored result keeps both the flags and isPasswordValid.
        _passwordValidationState.update { it.copy(isPasswordValid = validatePassword(password)) }
    }

    private fun submitPasswordChanges() {
        viewModelScope.launch {
            val isPasswordMatch = _passwordState.value.password == _passwordState.value.confirmPassword
            // Computed before the match check, so it also runs when the two fields differ. Only
            // the confirmation value is sent, which is enough because it is used only after it
            // equals password.
            val encryptedConfirmPassword = encryptDataRSA(
                data = _passwordState.value.confirmPassword,
            )

            when (isPasswordMatch) {
                true -> {
                    _passwordValidationState.update { it.copy(errorText = "") }
                    loginData = authRepository.retrieveLoginData()
                    // The account is identified by customerId, and a null loginName becomes an
                    // empty string.
                    val response = repository.changePassword(encryptedConfirmPassword, loginData!!.customerId, loginData!!.loginName.orEmpty())
                    if (response.body) {
                        _passwordState.update { it.copy(changeLoginPasswordSuccess = response.body) }
                        Log.i("AccountViewModel", "ChangePasswordFailed: $response")
                        // The success flag stays true for two seconds before the reset sets it
                        // back to false.
                        delay(2000)
                        resetPasswordState()
                    } else {
                        _passwordValidationState.update {
                            it.copy(
                                result = response.head.errMsg,
                                showToast = true
                            )
                        }
                        delay(2000)
                        // The toast flags are cleared here because resetPasswordState only sets
                        // its own positional fields.
                        _passwordValidationState.update { it.copy(result = "", showToast = false) }
                        resetPasswordState()
                        Log.i("AccountViewModel", "ChangePasswordSuccess: $response")
                    }
                }
                // Nothing is sent, and the typed values are kept so the user can correct them.
                false -> {
                    _passwordValidationState.update {
                        it.copy(
                            errorText = "Confirmed password does not match the new password"
                        )
                    }
                }
            }
        }
    }

    private fun validatePassword(password: String): Boolean {
        // Each rule is checked independently. For example, "Abcdef1!" passes all five, while "abc"
        // passes only the lowercase rule and fails the length rule (3 < 8).
        val hasUppercase = password.any { it.isUpperCase() && password.isNotEmpty() }
        val hasLowercase = password.any { it.isLowerCase() && password.isNotEmpty() }
        val hasDigit = password.any { it.isDigit() && password.isNotEmpty() }
        // Any character that is not a letter or digit counts as special, including a space.
        val hasSpecialCharacter = password.any { it.isLetterOrDigit().not() && password.isNotEmpty() }
        val hasMinimumLength = password.length >= 8 && password.isNotEmpty()


        // This side effect is why the per-rule flags update as the user types, before any submit.
        _passwordValidationState.update {
            it.copy(
                errorText = "",
                hasUppercase = hasUppercase,
                hasLowercase = hasLowercase,
                hasDigit = hasDigit,
                hasSpecialChar = hasSpecialCharacter,
                isPasswordLengthValid = hasMinimumLength
            )
        }

        return hasUppercase && hasLowercase && hasDigit && hasSpecialCharacter && hasMinimumLength
    }

    fun passwordIntent(intent: LoginPasswordIntent) {
        when (intent) {
            is LoginPasswordIntent.UpdatePassword -> setPassword(intent.password)
            is LoginPasswordIntent.UpdateConfirmPassword -> setConfirmPassword(intent.confirmPassword)
            LoginPasswordIntent.Submit -> submitPasswordChanges()
            LoginPasswordIntent.ClearConfirmPassword -> clearConfirmPassword()
            LoginPasswordIntent.ClearPassword -> clearPassword()
        }
    }
}
