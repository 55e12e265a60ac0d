/*
 * Returns the second space-separated token, or "N/A" if there is none.
 */
package com.talleren.feature.transaction.ui.component.util

fun extractTime(dateTimeString: String): String = dateTimeString.split(" ").getOrNull(1) ?: "N/A"
