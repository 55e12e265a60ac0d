/*
 * Passes the screen width and height unchanged to DraggableColumn, in that order.
 */
package com.talleren.designsystem.components.floatingContent

import androidx.compose.runtime.Composable

@Composable
internal fun DraggableColumnContent(
    screenWidth: Int,
    screenHeight: Int,
) {
    DraggableColumn(
        screenWidth,
        screenHeight,
    )
}
