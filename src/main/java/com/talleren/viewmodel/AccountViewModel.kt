/*
 * Holds account state for avatars, nickname, profile image and logout, and turns each
 * AccountIntent into its own coroutine in viewModelScope. Construction starts loadLoginData. After
 * that, handleIntent passes this view model to the job objects and functions in app.login, so they
 * can reach the repositories, uiState and loginData. Intents do not wait for one another, so
 * several jobs can run at once in no fixed order.
 */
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
import account.AccountIntent.LoadAvatars
import app.login.AccountJobResult.Reset
import account.AccountIntent.SetLoggedOut
import app.login.LogoutEvent
import app.login.ModifyAvatar
import account.AccountIntent.ResetState
import app.login.UpdateNicknameAction
import app.login.UploadImageAction
import app.login.AvatarModifyJob
import app.login.LoadAvatarList
import app.login.LogoutJob
import app.login.loadLoginData
import app.login.LogoutCoroutine
import app.login.NicknameUpdateJob
import app.login.ResetUiStateJob
import app.login.uploadAccountImage

class AccountViewModel(
    val accountRepository: AccountRepository,
    val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Typed Any?, so any state object can be published here. It starts at Reset.
     */
    val uiState = MutableStateFlow<Any?>(Reset)
    val stateFlow = uiState.asStateFlow()

    /**
     * Null until something assigns it. Because it is a public var, any code holding this view
     * model can read or replace it.
     */
    var loginData: LoginRegisterV4Data? = null
    
    // Created at construction but never read
    private val _dataFlow = MutableStateFlow<Any?>(AuthStateLoading)

    init {
        viewModelScope.launch {
            loadLoginData(this@AccountViewModel)
        }
    }

    /**
     * Returns as soon as the coroutine is launched. An intent with no branch throws
     * NoWhenBranchMatchedException on the caller's thread, not inside a coroutine.
     */
    fun handleIntent(intent: AccountIntent) {
        when (intent) {
            is LoadAvatars -> viewModelScope.launch { LoadAvatarList(this@AccountViewModel)() }
            is UpdateNicknameAction -> viewModelScope.launch { NicknameUpdateJob(this@AccountViewModel, intent.nickname)() }
            // ResetState and SetLoggedOut are matched by equality, not by type.
            ResetState -> viewModelScope.launch { ResetUiStateJob(this@AccountViewModel)() }
            is ModifyAvatar -> viewModelScope.launch { AvatarModifyJob(this@AccountViewModel, intent.avatarId)() }
            SetLoggedOut -> viewModelScope.launch { LogoutJob(this@AccountViewModel)() }
            is UploadImageAction -> viewModelScope.launch { uploadAccountImage(this@AccountViewModel, intent.bitmap) }
            is LogoutEvent -> viewModelScope.launch { LogoutCoroutine(this@AccountViewModel)() }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
