package app.login

data class ErrorResult(
    val message: String
) : ReadMessageBase() {
    /**
     * Prints as Error, not ErrorResult.
     */
    override fun toString(): String {
        return "Error(message=$message)"
    }
}
