/*
 * Carries a new password for a login; productId defaults to "C66", fingerprint token to empty.
 */
package com.talleren.data.model.request

data class ChangePasswordRequest(
    val customerId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val newPassword: String,
    val productId: String = "C66"
) : BaseRequest()
