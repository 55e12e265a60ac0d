package com.talleren.designsystem.states

/**
 * Defaults describe a fresh form: no error, no toast, length not yet valid.
 */
data class WithdrawPasswordValidationState(
    val errorText: String = "",
    val result:String="",
    val showToast:Boolean=false,
    val isPasswordLengthValid:Boolean = false,
    // The "confirmed password does not match" message; empty when none.
    val confirmPinError: String = ""
)
