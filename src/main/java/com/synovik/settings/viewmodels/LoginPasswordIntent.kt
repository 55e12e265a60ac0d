/*
 * Actions for a password and confirm-password pair: replace either field's text, clear either
 * field, or submit.
 */
package com.synovik.settings.viewmodels

sealed class LoginPasswordIntent {
    data class UpdatePassword(val password: String) : LoginPasswordIntent()
    data class UpdateConfirmPassword(val confirmPassword: String) : LoginPasswordIntent()
    data object ClearPassword : LoginPasswordIntent()
    data object ClearConfirmPassword : LoginPasswordIntent()
    data object Submit : LoginPasswordIntent()
}
