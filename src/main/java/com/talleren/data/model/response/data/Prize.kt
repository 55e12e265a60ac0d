/*
 * Holds one prize record as an immutable value whose generated equality, hashing and copy cover
 * all seventeen fields.
 */
package com.talleren.data.model.response.data

/**
 * Only prizeDescribe and remark accept null, and no field has a default, so every argument must be
 * passed.
 */
data class Prize(
    val competitionType: Int,
    val createTime: String,
    val currentTaskCredit: Double,
    val discountType: Int,
    val id: Int,
    val prizeDescribe: String?,
    val prizeId: String,
    val prizeName: String,
    val prizePic: String,
    val prizeType: Int,
    val productId: String,
    val productName: String,
    val remark: String?,
    val sceneId: String,
    val status: Int,
    val updateName: String,
    val updateTime: String
)
