/*
 * Error state holding a message and whether the user must log in again.
 */
package app.login

data class ErrorState(val message: String, val isReLoginRequired: Boolean = false) : AuthIntentBase() {
    override fun toString(): String = "Error(message=$message, isReLoginRequired=$isReLoginRequired)"
}
