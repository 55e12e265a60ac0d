package com.talleren.common.utils

import java.text.SimpleDateFormat
import java.util.Locale

private fun reformatDate(date: String?, pattern: String): String =
    try {
        val parsed = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date ?: "")
        if (parsed == null) date ?: "" else SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
    } catch (e: Exception) {
        date ?: ""
    }

/** A notice's "yyyy-MM-dd HH:mm:ss" time as shown in the list: the day only. */
fun simpleDateFormat(date: String?): String = reformatDate(date, "yyyy-MM-dd")

/** A notice's "yyyy-MM-dd HH:mm:ss" time as shown on its detail page. */
fun noticeDetailDateFormat(date: String?): String = reformatDate(date, "yyyy-MM-dd HH:mm")

/** The detail page's "yyyy-MM-dd HH:mm" date as "MM.dd.yyyy HH:mm"; null when it can't be read. */
fun convertDateFormat(date: String): String? =
    try {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(date)
            ?.let { SimpleDateFormat("MM.dd.yyyy HH:mm", Locale.getDefault()).format(it) }
    } catch (e: Exception) {
        null
    }
