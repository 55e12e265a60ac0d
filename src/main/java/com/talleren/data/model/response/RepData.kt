package com.talleren.data.model.response

/**
 * 登录验证码
 */
data class RepData(
    val captchaType: String? = null,
    val ip: String? = null,
    val pointJson: String? = null,
    val result: Boolean? = null,
    val secretKey: String? = null,

    /**
     * 滑动
     */
    val originalImageBase64: String? = null, // base64验证图片
    val jigsawImageBase64: String? = null, // base64拼接图片
    val token: String? = null, // 随机字符

)
