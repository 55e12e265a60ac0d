/*
 * Request body carrying a new nickname for the given customer ID and login name.
 */
package com.talleren.data.model.request

data class NicknameRequest(
    val nickName: String,
    val productId: String = "C66",
    val deviceFingerprintToken: String? = null,
    val customerId: String,
    val loginName: String
) : BaseRequest()
