package app.login

/**
 * Åtgärd som uppdaterar kontots smeknamn.
 */
data class UpdateNicknameAction(val nickname: String) : AccountAction() {
    /**
     * The log label is UpdateNickname, and it prints the raw nickname.
     */
    override fun toString(): String = "UpdateNickname(nickname=$nickname)"
}
