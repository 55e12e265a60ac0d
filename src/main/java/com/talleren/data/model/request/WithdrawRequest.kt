/*
 * Unlike the other requests here, every field is required and the fingerprint token cannot be
 * null.
 */
package com.talleren.data.model.request

data class WithdrawRequest(
    val productId: String,
    val deviceFingerprintToken: String,
    val customerId: String,
    val loginName: String,
) : BaseRequest()
