/*
 * Request body for an account query; deviceFingerprintToken defaults to empty but also accepts
 * null.
 */
package com.talleren.data.model.request

data class AccountQueryRequest(
    val accountType: Int,
    val customerId: String,
    val deviceFingerprintToken: String? ="",
    val loginName: String,
    val productId: String,
) : BaseRequest()
