/*
 * Draws a fixed-size pill button with a gradient outline over a gradient fill. When disabled, both
 * become one flat colour. The click handler stays attached unless the button is both disabled and
 * unselected, so a disabled but selected button still receives clicks.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_4B464F
import com.talleren.designsystem.customRippleClick

@Composable
fun RoundedCornerButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {

    // Two equal stops make the linear gradient render as a single flat colour.
    val disabledGradientColor = listOf(Color_4B464F, Color_4B464F)
    // Wraps onClick so that the handler passed in is read at click time.
    val clickModifier = Modifier.customRippleClick(Color.Black) { onClick() }
    // These colours go to the outline, and the outer colours below go to the fill.
    val gradientColorInner = if (enabled) listOf(Color(0xFFFFE283), Color(0xFFFEA64D)) else disabledGradientColor
    val gradientColorOuter = if (enabled) listOf(Color(0xFFFDB756), Color(0xFFF78336)) else disabledGradientColor

    // The padding comes before border and background, so both are drawn 4dp in from each side:
    // 196dp of the 204dp width. The border wraps the background and is drawn over its edge.
    Box(
        modifier = modifier
            .width(204.dp)
            .height(43.dp)
            .padding(horizontal = 4.dp)
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = gradientColorInner
                ),
                shape = RoundedCornerShape(50.dp) // 둥근 코너
            )
            .background(
                brush = Brush.linearGradient(
                    colors = gradientColorOuter
                ),
                shape = RoundedCornerShape(50.dp) // 둥근 코너
            )
            .then(
                if (!enabled && !selected)
                    Modifier
                else
                    clickModifier
            ),
        contentAlignment = Alignment.Center
    ) { content() }
}
