/*
 * Every field has a default; prizeID is nullable while prizeId is a separate non-null property
 * defaulting to an empty string.
 */
package com.talleren.data.model.response.data

data class TaskPrize(
    val prizeID: String? = null,
    //奖品名称
    val prizeName: String? = null,
    val prizeSubType: Long = 0,
    val prizeType: Int = 0,
    val prizeValue: Long = 0,
    val prizeId: String = ""
)
