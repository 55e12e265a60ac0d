package app.login

/**
 * Resultat när utloggningen lyckats.
 *
 * @property data Data
 */
object LogOutSuccess : AccountJobResult() {
    val data: String = "Logout successful"

    /**
     * The hash comes from the fixed message, so this singleton's hash is constant.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "LogOutSuccess(data=$data)"
}
