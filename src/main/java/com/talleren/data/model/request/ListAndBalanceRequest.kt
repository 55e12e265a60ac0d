/*
 * Request body pairing customer id, name and login name, with productId and an empty fingerprint
 * token filled in by default.
 */
package com.talleren.data.model.request

data class ListAndBalanceRequest(
    val customerId: String,
    val customerName: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val productId: String = "C66",
) : BaseRequest()
