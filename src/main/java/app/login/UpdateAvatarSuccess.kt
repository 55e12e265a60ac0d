package app.login

/**
 * Resultat när avataren har uppdaterats.
 *
 * @property data Data
 */
object UpdateAvatarSuccess : AccountJobResult() {
    val data: String = "Avatar modified successfully"

    /**
     * The hash comes from the fixed message, so this singleton's hash is constant.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "UpdateAvatarSuccess(data=$data)"
}
