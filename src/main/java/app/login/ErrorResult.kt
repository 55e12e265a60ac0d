/*
 * Carries an error message as a PendingStateResult, printed as Error(message=...).
 */
package app.login

data class ErrorResult(
    val message: String
) : PendingStateResult() {
    override fun toString(): String {
        return "Error(message=$message)"
    }
}
