/*
 * Builds a Modifier that strokes a dashed, rounded rectangle over the full bounds of the
 * composable it decorates. The public extension remembers a draw lambda keyed on all five inputs
 * and hands it to drawBehind. At draw time the lambda calls the private helper, which converts
 * each Dp to pixels using the current DrawScope's density.
 */
package com.talleren.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed, rounded outline of the given color behind the content.
 */
@Composable
fun Modifier.drawDashedBorder(
    color: Color,
    phase: Dp, width: Dp,
    dashLenght: Dp,
    gabLenth: Dp,
): Modifier {
    // The lambda stays the same instance across recompositions while every key is unchanged, and a
    // change to any key builds a new one.
    val callback: DrawScope.() -> Unit = remember(color, gabLenth, phase, width, dashLenght) {
        { drawDashedBorderBehind(color, phase, width, dashLenght, gabLenth, this) }
    }
    return this.then(Modifier.drawBehind(callback))
}

private fun drawDashedBorderBehind(
    color: Color,
    phase: Dp,
    width: Dp,
    dashLenght: Dp,
    gabLenth: Dp,
    drawScope: DrawScope,
) {
    drawScope.run {
        // Because the stroke is centered on the edge, half of its width falls outside the bounds.
        // The phase argument sets the corner radius, and the dash pattern always starts at offset
        // 0. For example, dash 4.dp and gap 2.dp at density 2 give 8px on and 4px off.
        drawRoundRect(
            color = color,
            topLeft = Offset.Zero,
            size = size,
            cornerRadius = CornerRadius(phase.toPx()),
            style =
                Stroke(
                    width =
                        width.toPx(),
                    pathEffect =
                        PathEffect.dashPathEffect(
                            floatArrayOf(
                                dashLenght.toPx(),
                                gabLenth.toPx(),
                            ),
                            phase = 0f,
                        ),
                ),
        )
    }
}
