/*
 * Holds a time range that defaults to the whole day.
 */
package com.talleren.common.viewmodels

import kotlinx.datetime.LocalTime

data class TimePickerState(
    val startTime: LocalTime = LocalTime(0, 0, 0, 0),
    val endTime: LocalTime = LocalTime(23, 59, 0, 0)
)
