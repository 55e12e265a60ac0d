/*
 * Request body carrying a captcha and customer name; every field has a default, so it can be built
 * with no arguments.
 */
package com.talleren.data.model.request

data class OtpCaptchaForForgetPwdV2Request(
    val captcha: String = "",
    val customerName: String = "",
    val deviceFingerprintToken: String? = "",
    val productId: String = "C66",
    val type: Int = 1
) : BaseRequest()
