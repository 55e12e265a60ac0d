/*
 * Verification-code request; productId defaults to "C66" and the fingerprint token to an empty
 * string.
 */
package com.talleren.data.model.request

data class SendVerificationCodeRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val mobileNo: String,
    val productId: String = "C66",
    val type: Int
):BaseRequest()
