/*
 * Immutable record of ten required string fields, with equality, copy and toString generated by
 * the data class.
 */
package com.talleren.data.model.response

data class LinkGmailResponseBody(
    val bindStatus: String,
    val bindType: String,
    val createdBy: String,
    val createdDate: String,
    val id: String,
    val lastUpdate: String,
    val loginName: String,
    val nickName: String,
    val productId: String,
    val unionId: String
)
