/*
 * Shows a gift icon as a floating button that can be dragged around the screen and reports taps
 * through onClick. GetBonusDraggable lets DraggableLayout supply a width and height, which
 * GetBonusImage uses both as the starting corner and as the drag bounds. The icon's measured size
 * flows back through remembered state, so the start offset is corrected on the next recomposition.
 * The icon appears half a second after composition.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.floatingContent.DraggableLayout
import com.talleren.designsystem.components.floatingContent.draggableOffset
import com.talleren.designsystem.components.floatingContent.draggablePointerInput
import com.talleren.wallet.R
import kotlinx.coroutines.delay

/**
 * Fills the screen minus a 36dp bottom margin and the system bar insets, and passes
 * DraggableLayout's width and height on as the image's start position.
 */
@Composable
fun GetBonusDraggable(
    onClick: () -> Unit,
) {
    DraggableLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 36.dp)
            .navigationBarsPadding()
            .systemBarsPadding(),
        draggableContent = { width, height ->
            GetBonusImage(
                startX = width,
                startY = height,
                dragEnabled = true,
                onClick = onClick
            )
        },
    )
}

/**
 * startX and startY serve as the bottom-end anchor for the first position and as the parent size
 * that bounds dragging; dragEnabled is forwarded as isDocked.
 */
@Composable
fun GetBonusImage(
    startX: Int,
    startY: Int,
    dragEnabled: Boolean,
    onClick: () -> Unit
) {
    // These hold the clickable box's measured width and height. They start at 0, so the first
    // placement treats the icon as having no size.
    val messageFaceSize = remember { mutableFloatStateOf(0f) }
    val messageFaceOffsetX = remember { mutableFloatStateOf(0f) }
    val messageFaceOffsetY = remember { mutableFloatStateOf(0f) }
    val topElementHeight = remember { mutableFloatStateOf(0f) }
    val isVisibleDraggable = remember { mutableStateOf(false) }
    val density = LocalDensity.current

    // Start at the bottom-end corner, 100dp above the bottom edge
    messageFaceOffsetX.floatValue = startX.toFloat() - messageFaceSize.floatValue
    // For example, startX 1080, startY 2000, a 220 px box and 100dp = 275 px give X = 860 and Y =
    // 1505.
    messageFaceOffsetY.floatValue =
        startY.toFloat() - topElementHeight.floatValue - with(density) { 100.dp.toPx() }

    // Keyed on the bounds, so new bounds restart the delay. The remembered flag is never reset, so
    // once shown the icon stays shown.
    LaunchedEffect(startX, startY) {
        delay(500)
        isVisibleDraggable.value = true
    }

    val topLimit = with(density) { 0.dp.toPx() }

    if (topLimit > 0f) {
        messageFaceOffsetX.floatValue = topLimit
        messageFaceOffsetY.floatValue = topLimit
    }

    if (isVisibleDraggable.value) {
        val modifier = Modifier
            .wrapContentSize()
            .draggableOffset(
                offsetX = messageFaceOffsetX,
                offsetY = messageFaceOffsetY,
            )
            .draggablePointerInput(
                offsetX = messageFaceOffsetX,
                offsetY = messageFaceOffsetY,
                parentWidth = startX,
                parentHeight = startY,
                itemContainerHeight = topElementHeight.floatValue,
                itemContainerWidth = messageFaceSize.floatValue,
                padding = topLimit,
                isDocked = dragEnabled
            )
        // Writing the measured size into state here triggers the recomposition that refines the
        // start offset and the drag limits.
        Box(
            modifier = modifier
                .onGloballyPositioned {
                    messageFaceSize.floatValue = it.size.width.toFloat()
                    topElementHeight.floatValue = it.size.height.toFloat()
                }
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // A fixed 80dp box keeps the icon's size independent of the drawable's intrinsic size.
            Box(
                modifier = Modifier.size(80.dp),
                contentAlignment = Alignment.Center
            ) {

                Image(
                    painter = painterResource(R.drawable.ic_gift),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
