/*
 * Draws a fixed-size pill-shaped "More Games" button with a faint gradient fill and a gradient
 * outline, and forwards taps to onClick. The caller's modifier is applied first, and the size,
 * background, border and click handling are chained after it.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_524D59
import com.talleren.designsystem.Color_585260
import com.talleren.designsystem.Color_7A7285
import com.talleren.designsystem.Color_A397B3
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun MoreGamesButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The fill uses the same 50dp pill shape as the border so the two line up, and clickable comes
    // after them so the tap area covers the whole 150 by 26dp pill.
    Box(
        modifier = modifier
            .size(width = 150.dp, height = 26.dp)
            // ---- 内部背景填充渐变 ----
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color_A397B3.copy(alpha = 0.2f), Color_585260.copy(alpha = 0.2f))
                ),
                shape = RoundedCornerShape(50.dp)
            )
            // ---- 外边框渐变 ----
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(Color_7A7285, Color_524D59)
                ),
                shape = RoundedCornerShape(50.dp)
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The text padding goes inside the fixed 26dp height, so larger fonts or longer text may
        // be clipped rather than growing the button.
        GZWordCommonText(
            text = "More Games",
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            ),
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }
}
