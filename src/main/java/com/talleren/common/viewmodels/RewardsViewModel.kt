package com.talleren.common.viewmodels

import com.talleren.data.model.response.Statistics
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Drops entries that have already ended, then puts withdrawable ones first, soonest-ending first
 * within each group.
 */
fun processStatistics(listStatistics: List<Statistics>): List<Statistics> {
    val currentTimestamp = System.currentTimeMillis()

    return listStatistics
        .filter { convertToTimestamp(it.endTime) > currentTimestamp } // Lọc endTime chưa ended
        .sortedWith(
            compareByDescending<Statistics> { it.canWithdraw }
                .thenBy { convertToTimestamp(it.endTime) }
        )
}

fun getCurrentDateTime(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    return LocalDateTime.now().format(formatter)
}

/**
 * Returns null, not an exception, on unparseable text.
 */
fun parseDate(dateStr: String): LocalDateTime? {

    return try {
        LocalDateTime.parse(dateStr, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    } catch (e: Exception) {
        null
    }
}


/**
 * Parsed in the device time zone; malformed input throws ParseException rather than returning 0.
 */
fun convertToTimestamp(dateString: String): Long {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val date = dateFormat.parse(dateString)
    return date?.time ?: 0L
}
