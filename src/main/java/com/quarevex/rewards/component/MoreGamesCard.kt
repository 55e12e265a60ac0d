/*
 * Draws a tappable "more games" card. A remote image fills the card with rounded corners and
 * handles taps, and a fixed white label is centered on top of it. The image fills the whole Box,
 * so the caller's modifier decides the card's size.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.talleren.data.api.AppBizEnvi
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * onClick defaults to a no-op, so the card still shows its ripple but does nothing unless a
 * handler is passed.
 */
@Composable
fun MoreGamesCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Measured card size in pixels, updated on each layout pass
    var cardWidthPx by remember { mutableFloatStateOf(0f) }
    var cardHeightPx by remember { mutableFloatStateOf(0f) }
    Box(
        modifier = modifier.onGloballyPositioned {
            cardWidthPx = it.size.width.toFloat()
            cardHeightPx = it.size.height.toFloat()
        },
        contentAlignment = Alignment.Center
    ) {
        // The URL is the API base plus a fixed asset path. The clip comes before clickable, so the
        // touch ripple follows the rounded corners, whose radius is 10 percent of the shorter
        // side.
        FrescoImage(
            AppBizEnvi.baseURL + "/assets/checkMore-CE-1n7aU.png",
            Modifier.fillMaxSize().clip(RoundedCornerShape(10)).clickable(onClick = onClick)
        )
        // The label is the later Box child, so it draws over the image. The Box's Center alignment
        // places it in the middle.
        GZWordCommonText(
            text = "MORE GAMES",
            color = Color.White,
            fontFamily = openSansBoldFont,
            style = TextStyle(
                fontSize = 8.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )

        )
    }
}
