/*
 * Shared gradient brushes held as top-level values, created once and reused wherever a composable
 * paints with a Brush.
 */
package com.talleren.designsystem

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Both stops are Color(0), which has zero alpha, so this brush paints nothing visible.
 */
val TransparentBrush = Brush.linearGradient(
    colors = listOf(Color(0), Color(0)),
    start = Offset(5f, 0.0f)
)

/**
 * With startX above endX, the first stop sits at x=300 and the gradient fades leftward to a
 * zero-alpha stop at x=0.
 */
val LineDivider = Brush.horizontalGradient(
    colors = listOf(Color(0xFF403C46), Color(0x2A55505C), Color(0x0055505C)),
    startX = 300f,
    endX = 0f
)

val GPPeachGradient = Brush.linearGradient(
    colors = listOf(Orange, Color.White),
    start = Offset(5f, 0.0f)
)
val checkedCheckBox = Brush.horizontalGradient(
    listOf(
        Color(0xFFFFAC11.toInt()),
        Color(0xFFFFF0C6.toInt())
    ), startX = 25f
)

/**
 * Both stops have alpha = 0, so the brush is fully transparent.
 */
val uncheckedCheckBox = Brush.horizontalGradient(
    listOf(
        Color(
            red = 220,
            green = 219,
            blue = 220,
            alpha = 0
        ),
        Color(
            red = 200,
            green = 199,
            blue = 200,
            alpha = 0
        )
    )
)
val CircleBorderColor = Brush.linearGradient(
    colors = listOf(Color(0xFFFFF6DB), Color(0xFFFF751F)),
    start = Offset(5f, 0.0f)
)

val CircleColor = Brush.linearGradient(
    colors = listOf(Color(0xFFFFD782), Color(0xFFFF601B)),
    start = Offset(5f, 0.0f)
)
