/*
 * Groups picker selector settings: enabled flag, shape, fill color and an optional border that may
 * be null.
 */
package com.talleren.feature.transaction.ui.component.timepicker

import N.e_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color

data class PickerSelector(
    val enabled: Boolean,
    val shape: e_2,
    val color: Color,
    val border: BorderStroke?,
)
