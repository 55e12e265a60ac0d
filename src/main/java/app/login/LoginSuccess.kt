package app.login

data class LoginSuccess(val token: String,) : ReadMessageBase() {
    /**
     * Replaces the generated data-class text, printing only the token under Success.
     */
    override fun toString(): String = "Success(token=$token)"
}
