package app.login

/**
 * Felresultat med ett meddelande.
 */
data class AccountErrorResult(
    val message: String) : AccountJobResult() {
    /**
     * The label Error is shared with the ErrorWithReLogin and ErrorMessage strings.
     */
    override fun toString(): String = "Error(message=$message)"
}
