/*
 * Logout request body in which only the fingerprint token has a default, an empty string.
 */
package com.talleren.data.model.request

data class LogoutRequest(
    val productId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val customerId: String,
) : BaseRequest()
