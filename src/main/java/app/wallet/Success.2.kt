package app.wallet

/**
 * Carries a message as a CaptchaActionLambda variant.
 */
data class Success(val message: String) : CaptchaActionLambda()
