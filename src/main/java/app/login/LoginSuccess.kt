/*
 * Holds a token as a PendingStateResult, printed as Success(token=...).
 */
package app.login

data class LoginSuccess(val token: String,) : PendingStateResult() {
    override fun toString(): String = "Success(token=$token)"
}
