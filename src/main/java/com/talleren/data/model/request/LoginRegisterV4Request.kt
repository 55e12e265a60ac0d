/*
 * Request body keyed by mobile number, where omitted fields default to empty strings or null, so
 * callers set only what their flow needs.
 */
package com.talleren.data.model.request

data class LoginRegisterV4Request(
    val deviceFingerprintToken: String? = "",
    val mobileNo: String,
    val password: String? = "",
    val productId: String,
    val reference: String,
    val smsCode: String? = null,
    val style: Int? = null,
    val ticket: String? = null,
    val loginType: Int? = null,
    val loginName: String? = null,
) : BaseRequest()
