package com.talleren.common.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns a "yyyy-MM-dd HH:mm:ss" text (device time zone) into epoch milliseconds; text that does not
 * parse gives 0.
 */
fun getDateYMDHMStoTimestamp(date: String): Long =
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }
