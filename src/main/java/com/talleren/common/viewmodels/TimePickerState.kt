package com.talleren.common.viewmodels

import He.x_2

data class TimePickerState(
    val startTime: x_2 = x_2(0, 0, 0, 0),
    val endTime: x_2 = x_2(23, 59, 0, 0)
)
