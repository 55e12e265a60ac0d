/*
 * Closed set of captcha actions, so a when over them can be exhaustive; only ValidateCaptcha
 * carries data.
 */
package com.talleren.common.viewmodels

sealed class CaptchaIntent {
    data object GenerateCaptcha : CaptchaIntent()
    data object ResetState: CaptchaIntent()
    data object ShowLoading: CaptchaIntent()
    data object OnVerifyFailedNeedRefresh: CaptchaIntent()
    data object OnCloseFailVerifyDialog: CaptchaIntent()
    /**
     * sliderValue must be given; mobileNumber defaults to empty.
     */
    data class ValidateCaptcha(
        val mobileNumber: String = "",
        val sliderValue: Float,
    ) : CaptchaIntent()
}
