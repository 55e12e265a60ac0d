package app.login

import account.AccountIntent

/**
 * Åtgärd som uppdaterar kontots smeknamn.
 */
data class UpdateNicknameAction(val nickname: String) : AccountAction() {
    /**
     * The log label is UpdateNickname, and it prints the raw nickname.
     */
    override fun toString(): String = "UpdateNickname(nickname=$nickname)"

    companion object {
        /** Puts the account state back to its reset value once a result was shown. */
        val Reset: AccountIntent = AccountIntent.ResetState
    }
}
