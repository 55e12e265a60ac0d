package app.login

/**
 * Felstatus som anger om en ny inloggning krävs.
 */
data class ErrorWithReLogin(
    val message: String,
    val isReLoginRequired: Boolean
) : LoginState() {
    /**
     * This shares the Error label with ErrorMessage, and only isReLoginRequired distinguishes
     * them.
     */
    override fun toString(): String = "Error(message=$message, isReLoginRequired=$isReLoginRequired)"
}
