/*
 * Immutable snapshot of withdrawal PIN entry, confirmation and nullable change outcome.
 */
package com.talleren.designsystem.states

data class WithdrawPasswordState(
    val withdrawPin: String = "",
    val confirmWithdrawPin: String = "",
    val changeWithdrawPasswordSuccess: Boolean? = false
)
