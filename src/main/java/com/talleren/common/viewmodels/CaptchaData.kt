/*
 * Immutable pair of captcha image strings, each defaulting to empty.
 */
package com.talleren.common.viewmodels

data class CaptchaData(
    val originalImage: String = "",
    val jigsawImage: String = ""
)
