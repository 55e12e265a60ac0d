/*
 * Identifies the customer and login for a phone-change OTP send; callers must supply productId and
 * use.
 */
package com.talleren.data.model.request

data class SendChangePhoneNumberOTPRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String,
    val use: Int
) : BaseRequest()
