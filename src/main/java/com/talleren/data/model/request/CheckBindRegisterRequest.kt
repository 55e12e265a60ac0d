/*
 * Request for a bind-or-register check; only externalToken has a default, so all other fields,
 * even the nullable deviceFingerprintToken, must be passed.
 */
package com.talleren.data.model.request

data class CheckBindRegisterRequest(
    val deviceFingerprintToken: String?,
    val externalToken: String = "",
    val nickName: String,
    val productId: String,
    val style: Int,
    val ticket: String,
    val type: String,
    val unionId: String,
    val userImg: String
) : BaseRequest()
