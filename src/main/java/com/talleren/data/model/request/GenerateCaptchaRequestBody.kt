/*
 * Holds a captcha request body; unlike the other requests here, it extends no base class.
 */
package com.talleren.data.model.request

/**
 * Every field has a default, so an empty call requests a blockPuzzle captcha for C66.
 */
data class GenerateCaptchaRequestBody(
    val captchaType: String = "blockPuzzle",
    val clientUid: String? = null,
    val customerId: String? = "",
    val deviceFingerprintToken: String? = "", // 设备指纹令牌
    val loginName: String? = "",
    val productId: String = "C66",
    val ts: Long? = null
)
