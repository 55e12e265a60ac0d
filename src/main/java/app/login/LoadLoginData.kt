package app.login

import com.talleren.viewmodel.AccountViewModel

/**
 * Hämtar sparad inloggningsdata och lagrar den i [AccountViewModel.loginData].
 */
suspend fun loadLoginData(viewModel: AccountViewModel) {
    val authRepository = viewModel.authRepository
    // Each call overwrites loginData, so a null result clears the earlier value.
    viewModel.loginData = authRepository.retrieveLoginData()
}
