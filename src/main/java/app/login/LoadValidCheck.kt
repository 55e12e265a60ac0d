/*
 * Requests the C66 valid-check and reports the outcome in resultState, where error code 0000 means
 * success.
 */
package app.login

import com.talleren.data.model.response.ValidCheckData
import com.talleren.viewmodel.AuthenticationViewModel

suspend fun loadValidCheck(viewModel: AuthenticationViewModel) {
    try {
        val response = viewModel.authRepository.getValidCheck("C66", "")

        if (response.head.errCode == "0000") {
            // loginWithFacebook later sends this ignoreTicket as lastInput.
            viewModel.lastInput = (response.body as ValidCheckData).ignoreTicket
            viewModel.resultState.value = Success(response.head.errMsg)
        } else {
            viewModel.resultState.value = Error(response.head.errMsg)
        }
    } catch (exception: Exception) {
        // A null exception message shows as the text null.
        viewModel.resultState.value = Error(exception.message.toString())
    }
}
