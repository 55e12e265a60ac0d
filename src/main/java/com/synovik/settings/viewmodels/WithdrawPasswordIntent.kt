/*
 * Defines the actions a withdrawal PIN screen can send: edit the PIN or its confirmation, submit,
 * or clear either field.
 */
package com.synovik.settings.viewmodels

sealed class WithdrawPasswordIntent {
    data class UpdateWithdrawPassword(val pin: String) : WithdrawPasswordIntent()
    data class UpdateConfirmWithdrawPassword(val confirmPin: String) : WithdrawPasswordIntent()
    data object Submit : WithdrawPasswordIntent()
    data object ClearPassword : WithdrawPasswordIntent()
    data object ClearConfirmPassword : WithdrawPasswordIntent()
}
