package app.login

/** AuthenticationViewModel.resultState: Loading, Success, Error or Validation (logged in). */
sealed class AuthState

object AuthStateLoading : AuthState()
