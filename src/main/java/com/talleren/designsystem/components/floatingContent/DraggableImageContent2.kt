/*
 * Makes the same DraggableImage call as DraggableImageContent1, forwarding screen width and height
 * unchanged.
 */
package com.talleren.designsystem.components.floatingContent

import androidx.compose.runtime.Composable

@Composable
internal fun DraggableImageContent2(
    screenWidth: Int,
    screenHeight: Int,
) {
    DraggableImage(
        screenWidth,
        screenHeight,
    )
}
