/*
 * Avatar change request carrying the avatar string and an integer headshotType beside the usual
 * customer identity fields.
 */
package com.talleren.data.model.request

data class ModifyAvatarRequest(
    val productId: String,
    val deviceFingerprintToken: String? = "",
    val loginName: String,
    val customerId: String,
    val avatar: String,
    val headshotType: Int
) : BaseRequest()
