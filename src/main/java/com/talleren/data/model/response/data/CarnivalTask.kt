/*
 * Holds one task record with its prize, product, completion and claim flags, sort order, and
 * create and update times kept as strings.
 */
package com.talleren.data.model.response.data

/**
 * Being a data class, equality, hashCode, toString and copy compare all nineteen read-only,
 * non-null constructor properties, including the nested prize.
 */
data class CarnivalTask(
    val activityId: String,
    val claim: Boolean,
    val claiming: Boolean,
    val createTime: String,
    val finished: Boolean,
    val prize: Prize,
    val prizeId: String,
    val prizeValue: Int,
    val productId: String,
    val productName: String,
    val sort: Int,
    val status: Int,
    val taskCondition: Double,
    val taskId: String,
    val taskName: String,
    val taskType: Int,
    val todaySingStatus: Boolean,
    val updateName: String,
    val updateTime: String
)
