/*
 * Picks the action button text for a carnival task from its type, lock state and progress. SIGN
 * compares the task's credit with its condition itself, while DEPOSIT and BET rely on the caller's
 * canClaim.
 */
@file:JvmName("TaskTypeKt")

package com.quarevex.rewards.utils

import com.talleren.data.model.response.data.CarnivalTask

fun buttonLabel(
    taskType: TaskType,
    carnivalTask: CarnivalTask,
    unlocked: Boolean,
    allowTomorrow: Boolean,
    canClaim: Boolean,
) = when (taskType) {
    // Example: with credit 3 of condition 5 and allowTomorrow set, this gives Tomorrow, but at 5
    // of 5 it gives Claim even when allowTomorrow is set.
    TaskType.SIGN -> {
        if (unlocked.not()) {
            "Locked"
        } else if (allowTomorrow && carnivalTask.prize.currentTaskCredit != carnivalTask.taskCondition) {
            "Tomorrow"
        } else if (carnivalTask.prize.currentTaskCredit == carnivalTask.taskCondition) {
            "Claim"
        } else {
            "Check In"
        }
    }
    TaskType.DEPOSIT -> {
        if (unlocked.not()) {
            "Locked"
        } else if (canClaim) {
            "Claim"
        } else {
            "Deposit"
        }
    }
    TaskType.BET -> {
        if (unlocked.not()) {
            "Locked"
        } else if (canClaim) {
            "Claim"
        } else {
            "Bet"
        }
    }
    else -> {
        // PARTICIPATE_IN_GAME and UNCONDITIONAL land here, ignoring unlocked and canClaim; only
        // finished matters.
        if (carnivalTask.finished) {
            "Claim"
        } else {
            "Locked"
        }
    }
}
