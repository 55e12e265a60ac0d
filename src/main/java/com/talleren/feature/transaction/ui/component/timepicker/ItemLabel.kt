package com.talleren.feature.transaction.ui.component.timepicker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Style to be used for the row item (hour, minute, etc.) label text
 */
data class ItemLabel(
    val style: TextStyle,
    val color: Color,
)
