package com.talleren.designsystem.states

/**
 * Constructing with no arguments gives empty strings and all flags false.
 */
data class OTPState(
    val otp: String = "",
    val otpResult: String = "",
    val phoneNumber: String = "",
    val otpSuccess: Boolean = false,
    val otpSent: Boolean = false,
    val otpToken: String = "",
    val errorText: String = "",
    val modifyPwdForgetPwdV2Success: Boolean = false,
    // The forgot-password step's "confirmed password does not match" message; empty when none.
    val passwordError: String = ""
)
