package app.login

/**
 * Tredjeparts-ID:n kopplade till kontot.
 *
 * @property googleID Google ID
 */
data class ThirdPartyIds(
    val googleID: String,
) {
    /**
     * The label reads ThirdPartyIDs, which differs in case from the class name.
     */
    override fun toString(): String = "ThirdPartyIDs(googleID=$googleID)"
}
