package app.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun GoogleLoginCoroutine(
    credentialManager: O1.m_2,
    context: Context,
    request: O1.z_2,
    viewModel: AuthenticationViewModel,
    id: String
) {
    try {
        val result = credentialManager.a(
            context = context,
            request = request
        )
        val responseJson = i8.d_2.a(result.a.a)

        // This update must happen first, because the bind call below reads nickname, unionId and
        // userImg back from gmailState. A null c is stored as an empty string.
        viewModel.gmailState.update {
            it.copy(
                responseJson.c ?: "",
                responseJson.b,
                responseJson.d.toString(),
            )
        }

        // firstLogin is "1" here but "0" in CheckBindCoroutine.
        viewModel.authRepository.checkBindRegister(
            type = "C66",
            nickname = viewModel.gmailState.value.nickname,
            unionId = viewModel.encrypt(viewModel.gmailState.value.unionId),
            userImg = viewModel.gmailState.value.userImg,
            ignoreTicket = viewModel.lastInput,
            validCheckType = 3,
            firstLogin = "1"
        ).also { data ->
            viewModel.viewModelScope.launch {
                GoogleMailSignInValidation(data, viewModel)
            }
        }
    } catch (e: P1.k) {
        Log.d("AuthenticationViewModel", "GetCredentialException: $e \n id: $id")
    } catch (e: i8.e_2) {
        Log.d("AuthenticationViewModel", "GoogleIdTokenParsingException: $e \n id: $id")
    } catch (e: Exception) {
        Log.d("AuthenticationViewModel", "googleIdTokenCredential: $e \n id: $id")
    }
}
