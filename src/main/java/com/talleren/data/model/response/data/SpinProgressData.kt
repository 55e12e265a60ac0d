/*
 * Bundles spin ids, tasks, deposit info and unlock amount; no defaults.
 */
package com.talleren.data.model.response.data

data class SpinProgressData(
    val activityId: String,
    val spinId: String,
    val taskData: List<TaskData>,
    val userDepositResp: UserDepositResp,
    val unlockAmount: Double
)
