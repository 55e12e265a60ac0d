package app.login

/**
 * Resultat som bär den hämtade bildnyckeln.
 */
data class GetImageKeyAction(val imageKey: String) : AccountJobResult() {
    /**
     * The string contains the complete image key value.
     */
    override fun toString(): String = "GetImageKey(imageKey=$imageKey)"
}
