/*
 * Data class extending BaseRequest that carries the SMS code, message id and current phone number;
 * deviceFingerprintToken is nullable and defaults to empty.
 */
package com.talleren.data.model.request

data class VerifyChangePhoneNumberOTPRequest(
    val currentPhoneNumber: String,
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val messageId: String,
    val productId: String,
    val smsCode: String,
    val use: Int
) : BaseRequest()
