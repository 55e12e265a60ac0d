/*
 * Carnival task kinds that buttonLabel switches on to choose button text.
 */
package com.quarevex.rewards.utils

enum class TaskType {
    DEPOSIT,
    BET,
    SIGN,
    PARTICIPATE_IN_GAME,
    UNCONDITIONAL
}
