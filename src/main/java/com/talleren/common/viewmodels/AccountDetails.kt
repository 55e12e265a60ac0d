/*
 * Immutable account record; phoneNumber may be null, and both fields have defaults.
 */
package com.talleren.common.viewmodels

data class AccountDetails(
    val phoneNumber: String? = "",
    val withdrewPwdSet: Boolean = false
)
