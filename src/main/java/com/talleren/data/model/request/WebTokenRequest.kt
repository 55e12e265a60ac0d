/*
 * Every field has a default, so it can be built with no arguments; the fingerprint token defaults
 * to "1".
 */
package com.talleren.data.model.request

data class WebTokenRequest(
    val productId: String = "",
    val deviceFingerprintToken: String? = "1"
) : BaseRequest()
