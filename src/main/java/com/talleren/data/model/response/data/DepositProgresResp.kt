/*
 * Deposit progress for one activity; only amount is mutable, and amountAfter is non-null,
 * defaulting to 0.
 */
package com.talleren.data.model.response.data

data class DepositProgresResp (
    val activityId: String?= null,
    val unlockAmount: Float?= null,
    val amountAfter: Long = 0L,
    var amount: Long? = 0L,
    val taskData: List<TaskInfo>? = null,
    val userDepositResp: UserDepositResp?= null
)
