/*
 * Every field has a default, so TaskInfo() with no arguments is valid; taskId and taskPrize
 * default to null.
 */
package com.talleren.data.model.response.data

data class TaskInfo (
    val taskId: String? = null,
    val conditionMin: Float? = 0.0f,
    val conditionMax: Long = 0,
    val amount: Long = 0,
    val taskPrize: List<TaskPrize>? = null
)
