/*
 * Request body pairing an SMS code with old and new passwords for a login name.
 */
package com.talleren.data.model.request

/**
 * Only the device fingerprint token may be null.
 */
data class ModifyPwdForgetPwdV2Request(
    val deviceFingerprintToken : String? = "",
    val loginName: String,
    val newPassword: String,
    val oldPassword: String,
    val productId: String = "C66",
    val smsCode: String,
    val struts: Int = 1,
    val type: Int = 5
) : BaseRequest()
