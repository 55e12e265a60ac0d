/*
 * Request body for linking a Gmail account; every field must be passed, though
 * deviceFingerprintToken may be null.
 */
package com.talleren.data.model.request

data class LinkGmailRequest(
    val bindStatus: Int,
    val bindType: Int,
    val customerId: String,
    val deviceFingerprintToken: String?,
    val loginName: String,
    val nickName: String,
    val productId: String,
    val unionId: String
) : BaseRequest()
