/*
 * Holds a reply code, message and RepData, with success defaulting to true.
 */
package com.talleren.data.model.response

data class CaptchaResponseBody(
    val repCode: String = "",
    val repMsg: String = "",
    val repData: RepData = RepData(),
    val success: Boolean = true
)
