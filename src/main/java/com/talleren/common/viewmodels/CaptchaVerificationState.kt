/*
 * Closed set of four captcha verification states, so a when over them can be exhaustive.
 */
package com.talleren.common.viewmodels

sealed class CaptchaVerificationState {
    data object Default: CaptchaVerificationState()
    data object OnGoing: CaptchaVerificationState()
    /**
     * This is the only state that carries a message.
     */
    data class ValidationFailed(
        val message: String
    ) : CaptchaVerificationState()
    data object Validated: CaptchaVerificationState()
}
