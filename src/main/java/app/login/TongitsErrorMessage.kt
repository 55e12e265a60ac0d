/*
 * An intent holding an error message and an isReLoginRequired flag.
 */
package app.login

data class TongitsErrorMessage(val message: String, val isReLoginRequired: Boolean = false) :
    TongitsIntentBase()
