/*
 * Forwards the screen width and height to DraggableBox, with false as its third argument.
 */
package com.talleren.designsystem.components.floatingContent

import androidx.compose.runtime.Composable

@Composable
internal fun DraggableBoxContent1(
    screenWidth: Int,
    screenHeight: Int,
) {
    DraggableBox(
        screenWidth,
        screenHeight,
        false,
    )
}
