/*
 * Formats a LocalDate or a date string as English text. Each call builds a new DateTimeFormatter.
 */
package com.talleren.feature.transaction.ui.component.util

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun formatDate(date: LocalDate): String {
    val formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH)
    return date.format(formatter)
}

/**
 * Gives slash-separated numbers, year first, with the month and day zero-padded.
 */
fun formatDateV2(date: LocalDate): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd", Locale.ENGLISH)
    return date.format(formatter)
}

/**
 * Parses only ISO year-month-day text; any other shape throws DateTimeParseException.
 */
fun formatDate(dateString: String): String {
    val date = LocalDate.parse(dateString)
    val formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH)
    return date.format(formatter)
}

fun formatDateV2(dateString: String): String {
    // Expects month/day/year with two-digit month and day; other input throws
    // DateTimeParseException.
    val date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("MM/dd/yyyy"))
    val formatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH)
    return date.format(formatter)
}
