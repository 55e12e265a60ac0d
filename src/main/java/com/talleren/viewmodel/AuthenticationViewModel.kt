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
import app.login.FacebookLogin
import app.login.GmailLogin
import presentation.GmailLoginRefresh
import app.login.ValidateOtp
import app.login.ValidatePassword
import app.login.ValidateSmsCode
import presentation.authLogoutContinuation
import presentation.checkBindCoroutine
import presentation.googleLoginCoroutine
import presentation.loadLoginDataTask
import presentation.validCheckCoroutine
import presentation.validateOtp2
import presentation.validatePassword2
import presentation.validateSmsCode2

/**
 * Login flows. Most jobs report into resultState, which starts as AuthStateLoading.
 */
class AuthenticationViewModel(
    private val repository: AuthRepository
) : ViewModel() {

    private val resultState = MutableStateFlow<Any?>(AuthStateLoading)
    private val optionalState = MutableStateFlow<Any?>(null)
    val gmailState = MutableStateFlow(GmailState())

    var lastInput = ""
    private val isLoading = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            loadLoginDataTask(repository, resultState)
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Only launches the check and returns at once. Callers never wait for it to finish.
            validCheckCoroutine(repository, isLoading)
        }
    }

    fun handleIntent(intent: AuthRequest) {
        when (intent) {
            is GmailLoginRefresh -> refresh()
            is ValidateOtp -> {
                // refresh() does not block, so the check runs at the same time as the OTP
                // validation below.
                refresh()
                val input = intent.password // 此时 intent 是 ValidateOtp
                val encrypted = encrypt(input)
                // Set synchronously before the launch, so observers see loading before any result
                // can arrive.
                resultState.value = AuthStateLoading
                viewModelScope.launch { validateOtp2(repository, intent.account, encrypted, intent.context) }
            }
            is ValidatePassword -> {
                refresh()
                val plainText = intent.confirmPassword
                // 对密码进行加密
                val encrypted = encrypt(plainText)
                // Both fields are encrypted separately. The confirm value is passed as the second
                // encrypted argument.
                val pwdEnc = encrypt(intent.password)
                resultState.value = AuthStateLoading
                viewModelScope.launch { validatePassword2(repository, pwdEnc, encrypted, intent.context) }
            }
            is ValidateSmsCode -> {
                // The SMS code is sent as given, with no encryption and no refresh.
                viewModelScope.launch { validateSmsCode2(intent.code, repository) }
            }
            is GmailLogin -> {
                // This scope is not tied to viewModelScope, so these jobs keep running after the
                // ViewModel is cleared.
                val ioScope = CoroutineScope(Dispatchers.IO)
                val credentialManager = CredentialManager.create(intent.context)
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(GetSignInWithGoogleOption.Builder(intent.serverClientId).build())
                    .build()
                // The two launches are not ordered, so the Google login may start before the
                // logout finishes.
                ioScope.launch { authLogoutContinuation(repository) }
                ioScope.launch { googleLoginCoroutine(repository, credentialManager, intent.context, request, resultState, gmailState, intent.serverClientId) }
            }
            is FacebookLogin -> viewModelScope.launch { checkBindCoroutine(repository, intent.accessToken, intent.userId, intent.userName, resultState) }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * Only space characters are removed, and null becomes "". For example, " ab c " is
         * encrypted as "abc". If RSAUtils returns null, the literal "Encryption failed" is
         * returned in place of ciphertext.
         */
        private fun encrypt(pw: String?): String {
            val clean = pw?.replace(" ", "") ?: ""
            return RSAUtils.encrypt(clean) ?: "Encryption failed"
        }
    }
}
