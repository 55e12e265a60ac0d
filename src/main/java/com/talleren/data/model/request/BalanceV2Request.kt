/*
 * Balance query payload: flag and type default to null, while every identifier must be given.
 */
package com.talleren.data.model.request

data class BalanceV2Request(
    val flag: Int? = null,
    val type: Int? = null,
    val productId: String,
    val deviceFingerprintToken: String,
    val customerId: String,
    val loginName: String,
): BaseRequest()
