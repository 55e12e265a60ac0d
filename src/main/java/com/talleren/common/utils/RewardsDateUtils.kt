package com.talleren.common.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A reward's "yyyy-MM-dd HH:mm:ss" time as its day, "MMMM dd, yyyy"; text that can't be read is shown as it is. */
fun formatDate(dateTime: String?): String =
    try {
        LocalDate.parse(dateTime.orEmpty().take(10)).format(DateTimeFormatter.ofPattern("MMMM dd, yyyy", Locale.ENGLISH))
    } catch (e: Exception) {
        dateTime.orEmpty()
    }
