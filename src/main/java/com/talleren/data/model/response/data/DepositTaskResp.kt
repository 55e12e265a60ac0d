/*
 * Response model for a deposit task, with its condition range and prizes.
 */
package com.talleren.data.model.response.data

/**
 * Defaults let absent fields become null, zero condition bounds, or an empty prize list.
 */
data class DepositTaskResp(
    val activityID: String? = null,
    val conditionMax: Long = 0,
    val conditionMin: Long = 0,
    val createTime: String? = null,
    val id: Long? = null,
    val sort: Long? = null,
    val status: Long? = null,
    val taskID: String? = null,
    val taskName: String? = null,
    val taskPrize: List<TaskPrize> = listOf(),
    val taskType: Long? = null,
    val updateName: String? = null,
    val updateTime: String? = null
)
