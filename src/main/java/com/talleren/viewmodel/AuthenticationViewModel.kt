/*
 * Drives sign-in by OTP, password, SMS code, Google and Facebook. handleIntent maps each
 * AuthRequest to a launched function in app.login and passes this view model, so those functions
 * can reach its flows and repository. The OTP and password branches start refresh() without
 * waiting for it. They encrypt the inputs with the companion's encrypt and set resultState to
 * AuthStateLoading before launching verification. Refresh and verification therefore run side by
 * side.
 */
package com.talleren.viewmodel

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.talleren.common.viewmodels.GmailState
import com.talleren.data.repository.AuthRepository
import com.talleren.data.utils.RSAUtils
import intents.AuthRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.AuthStateLoading
import app.login.LogInByFacebook
import app.login.LoginByGmail
import app.login.GmailLoginRefresh
import app.login.ValidateOtp
import app.login.ValidatePassword
import app.login.ValidateSmsCode
import app.login.loginWithFacebook
import app.login.loginWithGoogle
import app.login.loadLoginDataTask
import app.login.loadValidCheck
import app.login.verifyOtp
import app.login.verifyPassword
import app.login.requestSmsCode

class AuthenticationViewModel(
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Starts at AuthStateLoading. It is set back to that value synchronously before each OTP or
     * password verification is launched.
     */
    val resultState = MutableStateFlow<Any?>(AuthStateLoading)
    internal val optionalState = MutableStateFlow<Any?>(null)
    val gmailState = MutableStateFlow(GmailState())

    var lastInput = ""
    internal val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Only the repository is passed here, not this view model.
            loadLoginDataTask(authRepository)
        }
    }

    /**
     * Launches loadValidCheck and returns at once. The OTP and password branches call it but do
     * not wait for it to finish.
     */
    fun refresh() {
        viewModelScope.launch {
            loadValidCheck(this@AuthenticationViewModel)
        }
    }

    fun handleIntent(intent: AuthRequest) {
        when (intent) {
            is GmailLoginRefresh -> refresh()
            is ValidateOtp -> {
                refresh()
                val input = intent.mobileNumber // 此时 intent 是 ValidateOtp
                val encrypted = encrypt(input)
                resultState.value = AuthStateLoading
                viewModelScope.launch { verifyOtp(this@AuthenticationViewModel, intent.otp, encrypted, intent.context) }
            }
            is ValidatePassword -> {
                refresh()
                val plainText = intent.mobileNumber
                // 对密码进行加密
                val encrypted = encrypt(plainText)
                // The password goes through the same encrypt, so its spaces are stripped too: "ab
                // c" is encrypted as "abc".
                val pwdEnc = encrypt(intent.password)
                resultState.value = AuthStateLoading
                viewModelScope.launch { verifyPassword(this@AuthenticationViewModel, pwdEnc, encrypted, intent.context) }
            }
            is ValidateSmsCode -> {
                // The mobile number is passed as given (requestSmsCode encrypts it), with no refresh.
                viewModelScope.launch { requestSmsCode(intent.mobileNumber, this@AuthenticationViewModel) }
            }
            is LoginByGmail -> {
                // This scope shares viewModelScope's job, so these jobs are cancelled when the
                // ViewModel is cleared.
                val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
                // Built on the calling thread from the intent's context. The request asks for a
                // Google sign-in credential for the intent's client ID.
                val credentialManager = CredentialManager.create(intent.context)
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(GetSignInWithGoogleOption.Builder(intent.googleClientID).build())
                    .build()
                // The valid check (a fresh ticket) finishes first, and the Google login starts only
                // after it, so the check's answer cannot overwrite the login's.
                ioScope.launch {
                    loadValidCheck(this@AuthenticationViewModel)
                    loginWithGoogle(credentialManager, intent.context, request, this@AuthenticationViewModel, intent.googleClientID)
                }
            }
            is LogInByFacebook -> viewModelScope.launch { loginWithFacebook(this@AuthenticationViewModel, intent.name, intent.fbId, intent.imageUrl) }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * A null input becomes an empty string, and every space is removed before encryption. For
         * example, " 0917 555 1234" is encrypted as "09175551234". If RSAUtils.encrypt returns
         * null, the literal text "Encryption failed" is returned instead, so the result is never
         * null.
         */
        internal fun encrypt(pw: String?): String {
            val clean = pw?.replace(" ", "") ?: ""
            return RSAUtils.encrypt(clean) ?: "Encryption failed"
        }
    }
}
