/*
 * Identifies the customer and login for an OTP send; callers must supply productId and type.
 */
package com.talleren.data.model.request

data class SendOTPRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String,
    val type: Int
) : BaseRequest()
