package app.login

/**
 * Felstatus med ett meddelande; kräver aldrig ny inloggning.
 */
data class ErrorMessage(val message: String) : HomeStateBase() {
    /**
     * The hash mirrors a false flag, giving message.hashCode() * 31 + 1237.
     */
    override fun hashCode(): Int = message.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "Error(message=$message, isReLoginRequired=false)"
}
