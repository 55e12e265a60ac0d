/*
 * Provides two small progress indicators with a shared on/off look: a 30dp round tag with centred
 * bold text, and a 5dp-high bar. Each is filled with Color_FFDF5F when enabled and LightGray
 * otherwise. Neither holds state, so the caller decides which ones are enabled.
 */
package com.synovik.otp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.LightGray

@Composable
fun CircleTag(
    enabled: Boolean = false,
    tagText: String = "1"
) {
    // clip comes before background, so the fill is drawn inside the clipped shape.
    // RoundedCornerShape(50) means 50 percent corners, which turns the 30dp square into a circle.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .size(30.dp)
            .background(
                if (enabled) {
                    Color_FFDF5F
                } else {
                    LightGray
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text is white on the enabled fill and GrayText on the gray one, so it stays readable
        // in both states.
        Text(
            text = tagText,
            color = if (enabled) {
                Color.White
            } else {
                GrayText
            },
            style = TextStyle(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * The height is fixed at 5dp, and only the width and the on/off colour come from the caller.
 */
@Composable
fun ProgressLine(width: Dp = 8.dp, enabled: Boolean = false) {
    Spacer(
        modifier = Modifier
            .height(5.dp)
            .width(width)
            .background(if (enabled) Color_FFDF5F else LightGray)
    )
}
