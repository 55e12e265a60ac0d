/*
 * White text styles using openSansBoldFont that differ only in size: 20sp for titles and 14sp for
 * descriptions.
 */
package com.talleren.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.utils.openSansBoldFont

val SansSerifTitle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontFamily = openSansBoldFont
)

val SansSerifDescription = TextStyle(
    color = Color.White,
    fontSize = 14.sp,
    fontFamily = openSansBoldFont
)
