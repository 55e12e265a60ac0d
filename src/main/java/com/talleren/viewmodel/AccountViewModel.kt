package com.talleren.viewmodel

import account.AccountIntent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.data.repository.AccountRepository
import com.talleren.data.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.login.AuthStateLoading
import presentation.CaptchaLambda
import presentation.CaptchaResetAction
import presentation.FunctionIdAction
import app.login.LogoutEvent
import app.login.ModifyAvatar
import presentation.PasswordNavLambda
import app.login.UpdateNicknameAction
import app.login.UploadImageAction
import presentation.avatarModifyJob
import presentation.captchaLambda
import presentation.kycLambda
import presentation.loadLoginDataJob
import presentation.logoutJob
import presentation.nicknameUpdateJob
import presentation.passwordNavLambda
import presentation.uploadAccountImage

/**
 * Each intent runs its job in its own viewModelScope coroutine, so the jobs end when the ViewModel
 * is cleared. Jobs report through uiState and return login data through a callback.
 */
class AccountViewModel(
    private val repository: AccountRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    private val uiState = MutableStateFlow<Any?>(CaptchaResetAction)
    val stateFlow = uiState.asStateFlow()

    /**
     * Null until a job's callback delivers data. Concurrent jobs can each assign it, and the last
     * callback to run wins.
     */
    var loginData: LoginRegisterV4Data? = null
    
    // Created at construction but never read
    private val _dataFlow = MutableStateFlow<Any?>(AuthStateLoading)

    init {
        viewModelScope.launch {
            // Starts loading as soon as the ViewModel is constructed, before any intent arrives.
            loadLoginDataJob(authRepository, { loginData = it }, uiState)
        }
    }

    fun handleIntent(intent: AccountIntent) {
        when (intent) {
            is CaptchaLambda -> viewModelScope.launch { captchaLambda(repository, { loginData = it }, uiState) }
            is UpdateNicknameAction -> viewModelScope.launch { nicknameUpdateJob(repository, intent.nickname, { loginData = it }, uiState) }
            // PasswordNavLambda and FunctionIdAction are matched by equality, not by type.
            PasswordNavLambda -> viewModelScope.launch { passwordNavLambda(repository, { loginData = it }, uiState) }
            is ModifyAvatar -> viewModelScope.launch { avatarModifyJob(repository, intent.avatarId, { loginData = it }, uiState) }
            FunctionIdAction -> viewModelScope.launch { kycLambda(repository, uiState) }
            is UploadImageAction -> viewModelScope.launch { uploadAccountImage(repository, intent.bitmap, uiState) }
            is LogoutEvent -> viewModelScope.launch { logoutJob(authRepository, uiState) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
