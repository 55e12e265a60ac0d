package app.login

/**
 * Resultat när smeknamnet har uppdaterats.
 *
 * @property data Data
 */
object UpdateNicknameSuccess : AccountJobResult() {
    val data: String = "Nickname updated successfully"

    /**
     * The hash comes from the fixed message, so this singleton's hash is constant.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "UpdateNicknameSuccess(data=$data)"
}
