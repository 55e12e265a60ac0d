/*
 * Carries the same fields as SendChangePhoneNumberOTPRequest plus mobileNo; productId and use have
 * no defaults.
 */
package com.talleren.data.model.request

data class SendChangePhoneNumberOTPRequest2(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val mobileNo: String,
    val productId: String,
    val use: Int
) : BaseRequest()
