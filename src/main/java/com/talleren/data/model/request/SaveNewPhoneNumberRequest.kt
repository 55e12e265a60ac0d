/*
 * Holds the customer, login name and new phone number to save; productId defaults to C66 unless
 * given.
 */
package com.talleren.data.model.request

data class SaveNewPhoneNumberRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val newPhone: String,
    val productId: String = "C66"
) : BaseRequest()
