/*
 * Provides two Modifier extensions, one that fills a shape with a gradient and one that outlines
 * with a 1dp gradient border. Each falls back to a default two-color orange linear brush.
 */
package com.talleren.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * 渐变色背景
 */
fun Modifier.gradientBackground(
    brush: Brush = Brush.linearGradient(
        listOf(
            Color(0x33FFBA59),
            Color(0x33FF8737),
        )
    ),
    shape: Shape,
): Modifier {
    // The default colors carry 0x33 alpha, about 20% opacity, so the fill stays faint unless a
    // caller passes its own brush.
    return this.background(brush, shape)
}

/**
 * 渐变色边框
 */
fun Modifier.gradientBorder(
    brush: Brush = Brush.linearGradient(
        listOf(
            Color(0xFFFF9F40),
            Color(0xFFFFD17C),
        )
    ),
): Modifier {
    // Width and corner radius are fixed here, so callers can change only the brush.
    return this.border(
        width = 1.dp,
        brush = brush,
        shape = RoundedCornerShape(10.dp)
    )
}
