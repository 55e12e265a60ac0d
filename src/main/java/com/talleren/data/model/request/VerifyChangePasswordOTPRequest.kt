/*
 * Immutable data class extending BaseRequest; deviceFingerprintToken is nullable and defaults to
 * an empty string when omitted.
 */
package com.talleren.data.model.request

data class VerifyChangePasswordOTPRequest(
    val captcha: String,
    val customerId: String,
    val customerName: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String,
    val type: Int,
) : BaseRequest()
