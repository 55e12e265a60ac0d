/*
 * Draws a small round step marker with a centred label, and a thin horizontal connector line. Each
 * switches between a green active look and a grey inactive look. CircleTag clips a 20dp box to a
 * circle, outlines it, and fills it green only when active. ProgressLine is a 1dp bar whose length
 * comes from its width argument. The preview stacks an inactive marker, an 80dp line and an active
 * marker in a centred column so both states show together.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.activeGreen
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.LightGray2
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun CircleTag(active: Boolean = false, text: String = "1") {
    // The 50dp corner radius is more than half of the 20dp size, so both the clip and the border
    // draw a full circle. The clip comes first so that the later rectangular background stays
    // inside the circle.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50.dp))
            .size(20.dp)
            .border(width = 1.dp, color = Color_7D7888, shape = RoundedCornerShape(50.dp))
            .background(
                color = if (active) activeGreen else Color.Transparent,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label is white on the green fill when active, and GrayText on the transparent fill
        // when inactive.
        GZWordCommonText(
            text = text,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = if (active) Color.White else GrayText)
        )
    }
}

@Preview
@Composable
private fun CircleTagPreview() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // With the default arguments this is an inactive marker labelled "1".
            CircleTag()
            // The line is 1dp high, so inside the Column it shows as a short horizontal rule
            // between the two markers.
            ProgressLine(width = 80.dp)
            CircleTag(active = true)
        }
    }
}

/**
 * One-dp-high connector drawn between step markers. It is green when active and LightGray2
 * otherwise.
 */
@Composable
fun ProgressLine(width: Dp = 8.dp, active: Boolean = false) {
    // A Spacer draws nothing of its own; the visible line is only the background painted on its
    // 1dp-by-width box.
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .width(width)
            .background(
                color = if (active) activeGreen else LightGray2,
                shape = RectangleShape
            )
    )
}
