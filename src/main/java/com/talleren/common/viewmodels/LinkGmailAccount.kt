/*
 * Links the logged-in customer's account to a Google account. It asks the Credential Manager for a
 * Google ID token credential for the given server client ID, stores the returned display name and
 * ID in the view model's Gmail state, and sends them with the stored login data to the auth
 * repository's linkGmail call. The credential work runs in a new coroutine on Dispatchers.IO, so
 * the function returns before the picker result arrives. Failures are logged and published through
 * the view model's main state rather than thrown.
 */
package com.talleren.common.viewmodels

import android.content.Context
import android.util.Log

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun linkGmailAccount(viewModel: MainViewModel, context: Context, googleClientId: String){
    // Both values fall back to an empty string when no login data is stored, and the link request
    // still goes out with those blank values.
    val uid: String = viewModel.authRepository.retrieveLoginData()?.customerId ?: ""
    val gameAccount: String = viewModel.authRepository.retrieveLoginData()?.loginName ?: ""
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    val credentialManager: CredentialManager = CredentialManager.create(context)
    val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder().setServerClientId(googleClientId).build()
    val request: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(googleIdOption)
        .build()

    scope.launch {
        try {
            val credentialResponse: GetCredentialResponse =
                credentialManager.getCredential(context, request)
            val credential: Credential = credentialResponse.credential
            val googleIdTokenCredential: GoogleIdTokenCredential =
                GoogleIdTokenCredential.createFrom(credential.data)
            viewModel._gmailState.update {
                it.copy(
                    nickname = googleIdTokenCredential.displayName ?: "",
                    unionId = googleIdTokenCredential.id,
                )
            }
            Log.d(
                "MainViewModel",
                "googleIdTokenCredential: ${viewModel._gmailState.value.nickname} and ${viewModel._gmailState.value.unionId}"
            )
            // The nickname and ID are read back from the state that was just written, not from the
            // credential itself. Only the ID is passed through encryptData, and the third argument
            // is a fixed code passed as is.
            viewModel.authRepository.linkGmail(
                uid,
                "C66",
                gameAccount,
                viewModel._gmailState.value.nickname,
                viewModel.encryptData(viewModel._gmailState.value.unionId)
            )
        } catch (e: GetCredentialException) {
            // Dismissing the picker also lands here. Failures are logged and published as the
            // view model's Error state, and the Gmail state keeps whatever it last held.
            Log.d("MainViewModel", "GetCredentialException: $e")
            viewModel._state.value = MainState.Error(e.message ?: "Unknown error")
        } catch (e: GoogleIdTokenParsingException) {
            Log.d("MainViewModel", "GoogleIdTokenParsingException: $e")
            viewModel._state.value = MainState.Error(e.message ?: "Unknown error")
        } catch (e: Exception) {
            // Any other failure ends here, including one thrown by linkGmail.
            Log.d("MainViewModel", "googleIdTokenCredential: $e")
            viewModel._state.value = MainState.Error(e.message ?: "Unknown error")
        }
    }
}
