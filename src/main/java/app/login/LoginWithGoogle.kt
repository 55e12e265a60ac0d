/*
 * Signs in with Google through Credential Manager. The credential is parsed as a Google ID token,
 * and its name, id and picture go into gmailState. Those values and the ticket in lastInput are
 * then sent to checkBindRegister. The bind result is validated in a separate viewModelScope
 * coroutine, so this function returns without waiting for it. Failures are only logged with id,
 * and no state is set for them.
 */
package app.login

import android.content.Context
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun loginWithGoogle(
    credentialManager: CredentialManager,
    context: Context,
    request: GetCredentialRequest,
    viewModel: AuthenticationViewModel,
    id: String
) {
    try {
        // Suspends until the user picks a credential or the request fails with
        // GetCredentialException.
        val result = credentialManager.getCredential(
            context = context,
            request = request
        )
        // createFrom throws GoogleIdTokenParsingException when the credential data is not a Google
        // ID token.
        val responseJson = GoogleIdTokenCredential.createFrom(result.credential.data)

        // This update must happen first, because the bind call below reads nickname, unionId and
        // userImg back from gmailState. A null display name or picture is stored as an empty string.
        viewModel.gmailState.update {
            // The arguments are positional, so their order must match gmailState's first three
            // constructor parameters.
            it.copy(
                responseJson.displayName ?: "",
                responseJson.id,
                responseJson.profilePictureUri?.toString() ?: "",
            )
        }

        // firstLogin is "1" here but "0" in loginWithFacebook.
        viewModel.authRepository.checkBindRegister(
            "C66",
            viewModel.gmailState.value.nickname,
            AuthenticationViewModel.encrypt(viewModel.gmailState.value.unionId),
            viewModel.gmailState.value.userImg,
            viewModel.lastInput,
            3,
            "1"
        ).also { data ->
            viewModel.viewModelScope.launch {
                GoogleMailSignInValidation(data, viewModel).validate()
            }
        }
    } catch (e: GetCredentialException) {
        Log.d("AuthenticationViewModel", "GetCredentialException: $e \n id: $id")
    } catch (e: GoogleIdTokenParsingException) {
        Log.d("AuthenticationViewModel", "GoogleIdTokenParsingException: $e \n id: $id")
    } catch (e: Exception) {
        Log.d("AuthenticationViewModel", "googleIdTokenCredential: $e \n id: $id")
    }
}
