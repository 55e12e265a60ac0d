/*
 * Passes screen width and height to DraggableBox; its third parameter keeps its default.
 */
package com.talleren.designsystem.components.floatingContent

import androidx.compose.runtime.Composable

@Composable
internal fun DraggableBoxContent2(
    screenWidth: Int,
    screenHeight: Int,
) {
    DraggableBox(
        screenWidth,
        screenHeight,
    )
}
