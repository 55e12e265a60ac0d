/*
 * Shared style for basic button text: white, 14sp, weight W500, on a 20sp line height.
 */
package com.talleren.designsystem.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val basicButtonTextStyle = TextStyle(
    color = Color.White,
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    lineHeight = 20.sp,
)
