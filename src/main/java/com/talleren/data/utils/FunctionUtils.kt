/*
 * Returns the second space-separated token, or "Invalid" when absent or null.
 */
package com.talleren.data.utils

fun extractTime(dateTime: String?): String {
    return dateTime?.split(" ")?.getOrNull(1) ?: "Invalid"
}
