/*
 * Nullable cost, with error code and message defaulting to empty strings.
 */
package com.talleren.data.model.response

data class CaptchaHead(
    val cost: Int? = null,
    val errCode: String = "",
    val errMsg: String = ""
)
