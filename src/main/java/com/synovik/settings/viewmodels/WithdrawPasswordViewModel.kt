/*
 * Holds a withdraw-PIN change form with two fields, checks their lengths on every edit, and
 * submits the change. The UI sends WithdrawPasswordIntent values to withdrawPasswordIntent, which
 * routes them to private setters and clearers. Each of these updates the form flow and then
 * recomputes length validity in the validation flow. On Submit, the two PINs are compared, the
 * confirmed PIN is RSA-encrypted and sent with the stored login data. The outcome shows as a toast
 * for two seconds, and then the form is reset.
 */
package com.synovik.settings.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.common.utils.encryptDataRSA
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import com.talleren.designsystem.states.WithdrawPasswordState
import com.talleren.designsystem.states.WithdrawPasswordValidationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WithdrawPasswordViewModel(
    private val repository: AccountRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _withdrawPasswordState = MutableStateFlow(WithdrawPasswordState())
    val withdrawPasswordState = _withdrawPasswordState.asStateFlow()

    private val _withdrawPasswordValidationState = MutableStateFlow(WithdrawPasswordValidationState())

    val withdrawPasswordValidationState = _withdrawPasswordValidationState.asStateFlow()

    /**
     * Loaded once in init and read again on each submit; it stays null until the init coroutine
     * completes.
     */
    private var loginData: LoginRegisterV4Data? = null

    init {
        viewModelScope.launch {
            loginData = authRepository.retrieveLoginData()
        }
    }

    private fun changeWithdrawPassword() {
        viewModelScope.launch {
            val pinsMatch = _withdrawPasswordState.value.withdrawPin == _withdrawPasswordState.value.confirmWithdrawPin
            // Encryption runs before the match check, so it also happens for mismatched input;
            // only the confirmed PIN is encrypted, which equals the new PIN once the check passes.
            val encryptedPin = encryptDataRSA(_withdrawPasswordState.value.confirmWithdrawPin)
            if (!pinsMatch) {
                _withdrawPasswordValidationState.update {
                    it.copy(
                        errorText = "Confirmed password does not match the new password",
                    )
                }
                return@launch
            }
            _withdrawPasswordValidationState.update { it.copy(errorText = "") }
            // Read again here so that submitting does not depend on the init coroutine having
            // already finished.
            loginData = authRepository.retrieveLoginData()
            val response = repository.changeWithdrawPassword(
                encryptedPin,
                loginData!!.customerId,
                loginData!!.loginName.orEmpty()
            )

            // Anything but an explicit false body counts as success
            when {
                response!!.body != false -> {
                    _withdrawPasswordState.update {
                        it.copy(changeWithdrawPasswordSuccess = response.body)
                    }
                    _withdrawPasswordValidationState.update { it.copy(result = "Successed", showToast = true) }
                    // Keeps the toast visible for two seconds before the form is cleared and the
                    // toast is hidden.
                    delay(2000L)
                    //Resets state
                    _withdrawPasswordState.update { it.copy(withdrawPin = "", confirmWithdrawPin = "", changeWithdrawPasswordSuccess = false) }
                    // Both PINs are empty at this point, so isPasswordLengthValid becomes false
                    // again.
                    validateWithdrawPassword()
                    _withdrawPasswordValidationState.update { it.copy(result = "", showToast = false) }
                }
                else -> {
                    _withdrawPasswordValidationState.update {
                        it.copy(
                            result = response.head.errMsg,
                            showToast = true
                        )
                    }
                    delay(2000L)
                    // Each clear call reruns validateWithdrawPassword, so the length flag ends up
                    // false once both fields are empty.
                    clearWithdrawPassword()
                    clearConfirmWithdrawPassword()
                    _withdrawPasswordValidationState.update { it.copy(result = "", showToast = false) }
                }
            }
        }
    }

    private fun clearConfirmWithdrawPassword() {
        _withdrawPasswordState.update { it.copy(confirmWithdrawPin = "") }
        validateWithdrawPassword()
    }

    private fun clearWithdrawPassword() {
        _withdrawPasswordState.update { it.copy(withdrawPin = "") }
        validateWithdrawPassword()
    }

    private fun setConfirmWithdrawPassword(pin: String) {
        _withdrawPasswordState.update { it.copy(confirmWithdrawPin = pin) }
        validateWithdrawPassword()
    }

    private fun setWithdrawPassword(pin: String) {
        _withdrawPasswordState.update { it.copy(withdrawPin = pin) }
        validateWithdrawPassword()
    }

    private fun validateWithdrawPassword() {
        // Both fields must be exactly 6 characters; for example, "12345" and "123456" give false.
        // Only the length is checked, not which characters are used.
        val isLengthValid = _withdrawPasswordState.value.withdrawPin.length == 6 && _withdrawPasswordState.value.confirmWithdrawPin.length == 6
        _withdrawPasswordValidationState.update { it.copy(isPasswordLengthValid = isLengthValid) }
    }

    /**
     * This is the only public entry point for form events; each intent maps to exactly one private
     * handler.
     */
    fun withdrawPasswordIntent(intent: WithdrawPasswordIntent) {
        when (intent) {
            is WithdrawPasswordIntent.UpdateConfirmWithdrawPassword -> setConfirmWithdrawPassword(intent.confirmPin)
            is WithdrawPasswordIntent.UpdateWithdrawPassword -> setWithdrawPassword(intent.pin)
            WithdrawPasswordIntent.ClearConfirmPassword -> clearConfirmWithdrawPassword()
            WithdrawPasswordIntent.ClearPassword -> clearWithdrawPassword()
            WithdrawPasswordIntent.Submit -> changeWithdrawPassword()
        }
    }
}
