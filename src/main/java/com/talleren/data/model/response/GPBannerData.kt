/*
 * Holds one banner record as a read-only value with no behaviour of its own; fields typed with ?
 * may be null, and every other field must be given when an instance is built.
 */
package com.talleren.data.model.response

/**
 * As a data class it compares equal to another instance with the same field values, and copy()
 * returns a changed instance; featured, isNew and promotion are Int, not Boolean.
 */
data class GPBannerData(
    val category: String,
    val createdBy: String,
    val createdDate: String?,
    val desc: String?,
    val endTime: String,
    val featured: Int,
    val gameCode: String,
    val gameId: String?,
    val gameName: String?,
    val gameType: String?,
    val id: Int,
    val imgUrl: String,
    val isNew: Int,
    val jsonParam: String?,
    val jumpJson: String,
    val platformCode: String,
    val port: String,
    val productName: String,
    val promotion: Int,
    val redirectLink: String?,
    val remark: String,
    val showPage: String,
    val sort: Int,
    val startTime: String,
    val status: String?,
    val subCategory: String,
    val targetUrl: String?,
    val title: String,
    val topBackground: String,
    val updateDate: String,
    val updatedBy: String?
)
