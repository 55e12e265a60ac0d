/*
 * Immutable task record with a condition range (Int minimum, Long maximum), spin count and amount.
 */
package com.talleren.data.model.response.data

data class TaskData(
    val taskId: String,
    val conditionMin: Int,
    val conditionMax: Long,
    val spinTimes: Int,
    val amount: Double
)
