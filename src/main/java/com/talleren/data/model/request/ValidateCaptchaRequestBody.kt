/*
 * Carries a captcha check that defaults to the block-puzzle type; the token and pointJson fields
 * accept null.
 */
package com.talleren.data.model.request

data class ValidateCaptchaRequestBody(
    val captchaType: String = "blockPuzzle",
    val customerId: String = "",
    val deviceFingerprintToken: String? = "",
    val hToken: String? = "",
    val loginName: String = "",
    val pointJson: String? = "",
    val productId: String = "C66"
)
