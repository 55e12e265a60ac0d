/*
 * Strips every non-digit from a phone number and groups what remains for display: 4 digits, then
 * 3, then the rest.
 */
package com.talleren.designsystem.utils

fun formatMobileNumber(phoneNumber: String): String {
    val digitsOnly = phoneNumber.filter { it.isDigit() }

    return when {
        digitsOnly.length <= 6 -> digitsOnly
        // Only a 7-digit string reaches this branch, so chunking yields 1234567 → "1234 567"; 8 or
        // more digits take the next branch.
        digitsOnly.length <= 7 -> digitsOnly.chunked(4).joinToString(" ")
        else -> "${digitsOnly.substring(0, 4)} ${digitsOnly.substring(4, 7)} ${digitsOnly.substring(7)}"
    }
}
