/*
 * Password sign-in request; only password, productId and reference must be given, and every other
 * field has a default.
 */
package com.talleren.data.model.request

data class SignInPasswordRequest(
    val deviceFingerprintToken: String? = "",
    val password: String,
    val productId: String,
    val reference: String,
    val smsCode: String? = null,
    val ticket: String? = null,
    val loginType: Int? = null,
    val loginName: String? = null,
):BaseRequest()
