/*
 * Generic wrapper pairing a body of type T with a flag and head.
 */
package com.talleren.data.model.response

data class CaptchaResponse<T>(
    val body: T,
    val upg: Boolean,
    val head: CaptchaHead
)
