/*
 * Sends the profile to checkBindRegister with the encrypted unionId and the ticket saved by
 * loadValidCheck, then validates the reply in a new viewModelScope coroutine.
 */
package app.login

import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.launch

suspend fun loginWithFacebook(
    viewModel: AuthenticationViewModel,
    nickname: String,
    unionId: String,
    userImg: String,
) {

    viewModel.authRepository.checkBindRegister(
        "C66",
        nickname,
        AuthenticationViewModel.encrypt(unionId),
        userImg,
        viewModel.lastInput,
        3,
        "0"
    ).also { data ->
        viewModel.viewModelScope.launch {
            GoogleMailSignInValidation(data, viewModel).validate()
        }
    }
}
