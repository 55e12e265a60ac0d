package app.login

/**
 * isReLoginRequired defaults to false, so a plain message needs no flag.
 */
data class ErrorMessage2(val message: String, val isReLoginRequired: Boolean = false) :
    TongitsIntentBase()
