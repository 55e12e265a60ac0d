/*
 * Draws a fixed-height title bar with rounded top corners, a centered bold white title and a close
 * icon at the right edge that calls onClose when tapped. Every parameter has a default, so callers
 * pass only what differs, as the date dialog does with its title and dismiss action.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.feature.transaction.R

/**
 * The 20 dp top corner radius is meant to sit on top of a panel, so the bar's bottom edge stays
 * square.
 */
@Composable
fun DialogHeader(
    title: String = "Providers",
    onClose: () -> Unit = {},
    height: Dp = 50.dp,
    backgroundColor: Color = Color_322F37
   ) {

    // background draws the rounded shape by itself, while the later clip trims the children (title
    // and icon) to the same corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .background(backgroundColor, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {
        // Centered in the box regardless of icon width, so the title stays in the middle of the
        // bar.
        GZWordCommonText(
            title,
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 16.sp),
            modifier = Modifier.align(Alignment.Center)
        )

        // Remembered per onClose, so recomposition reuses the same click lambda unless the caller
        // passes a different close action.
        val onCloseClick = remember(onClose) { { onClose() } }
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .padding(end = 15.dp)
                .align(Alignment.CenterEnd)
                .clickable(onClick = onCloseClick)
        )
    }
}

/**
 * Renders the bar with all defaults, including the "Providers" title and a no-op close action.
 */
@Preview
@Composable
private fun ShowDialogHeader() {
    DialogHeader()
}
