package com.talleren.designsystem.states

/**
 * Every check flag defaults to false; errorText alone is var, changeable without copy().
 */
data class PasswordValidationState(
    var errorText: String = "",
    val result: String = "",
    val showToast: Boolean = false,
    val hasUppercase: Boolean = false,
    val hasLowercase: Boolean = false,
    val hasDigit: Boolean = false,
    val hasSpecialChar: Boolean = false,
    val isPasswordLengthValid: Boolean = false,
    val isPasswordValid: Boolean = false,
    // The "confirmed password does not match" message; empty when none.
    val confirmPasswordError: String = ""
)
