/*
 * Records in the auth repository that the user is no longer logged in.
 */
package app.login

import com.talleren.viewmodel.HomeViewModel

suspend fun saveLoggedOutState(viewModel: HomeViewModel) {
    viewModel.authRepository.saveLoginState(false)
}
