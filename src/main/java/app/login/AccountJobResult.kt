package app.login

/**
 * A result of an account job, passed to AccountViewModel.uiState.
 */
abstract class AccountJobResult : NicknameDialogState {
    /** The reset state, before or after a job's result is handled. */
    object Reset : AccountJobResult()
}
