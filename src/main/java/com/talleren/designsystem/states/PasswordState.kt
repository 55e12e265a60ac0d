/*
 * Immutable snapshot of login password entry, its confirmation and change outcome.
 */
package com.talleren.designsystem.states

data class PasswordState(
    val password: String = "",
    val confirmPassword: String = "",
    val changeLoginPasswordSuccess: Boolean = false
)
