/*
 * Holds two captcha image strings plus a token and secret key.
 */
package com.talleren.data.model

data class CaptchaModel(
    val jigsawImage: String = "",
    val originalImage: String = "",
    val token : String = "",
    val secretKey : String = ""
)
