/*
 * Request body for a customer ID and login name; unlike the other requests here, its fingerprint
 * token cannot be null.
 */
package com.talleren.data.model.request

data class PlatformsRequest(
    val customerId: String,
    val deviceFingerprintToken: String = "",
    val loginName: String,
    val productId: String = "C66"
) : BaseRequest()
