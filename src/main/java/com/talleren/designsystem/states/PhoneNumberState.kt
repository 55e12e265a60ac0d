package com.talleren.designsystem.states

/**
 * Both flags default to false; read-only properties change only through copy().
 */
data class PhoneNumberState(
    val changePhoneNumberSuccess: Boolean = false,
    val otpValidationDone: Boolean = false,
    // Set by the OTP view model when a second verification in a row flips otpValidationDone back.
    val otpValidationFailed: Boolean = false
)
