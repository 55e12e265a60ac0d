/*
 * Turns drag gestures into position updates for a floating item. Each drag step adds the pointer
 * movement to the shared offset states, clamped so the item stays inside the parent inset by
 * padding. When a drag ends, the dragging flag is cleared, and if docking is on, the item snaps to
 * the left or right edge.
 */
package com.talleren.designsystem.components.floatingContent

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Bounds are fixed values captured when the handler is built; the offset and dragging states are
 * shared with the composable.
 */
internal class DraggablePointerInputHandler(
    private val isDragging: MutableState<Boolean>,
    private val isDocked: Boolean,
    private val parentWidth: Int,
    private val offsetX: MutableState<Float>,
    private val padding: Float,
    private val itemContainerWidth: Float,
    private val offsetY: MutableState<Float>,
    private val parentHeight: Int,
    private val itemContainerHeight: Float
) {

    suspend fun PointerInputScope.invoke() {
        val onDragStart = { _: Offset ->
            isDragging.value = true
        }

        val onDragEnd = {
            isDragging.value = false
            if (isDocked) {
                // Calculate target dock side
                val parentWidthF = parentWidth.toFloat()
                // This compares the item's left edge with 40% of the width; with width 1000, item
                // 200 and padding 0, x 350 docks to 0 and x 500 docks to 800.
                offsetX.value = if (offsetX.value < parentWidthF * 0.4f) {
                    padding // Dock to left
                } else {
                    parentWidthF - itemContainerWidth - padding // Dock to right
                }
            }
        }

        // Consuming the change stops other handlers from acting on it; with parent 1000, item 200
        // and padding 16, x stays within 16..784.
        val onDragCallback = { change: PointerInputChange, dragAmount: Offset ->
            change.consume()

            val newX = (offsetX.value + dragAmount.x).coerceIn(
                padding,
                parentWidth - itemContainerWidth - padding
            )
            val newY = (offsetY.value + dragAmount.y).coerceIn(
                padding,
                parentHeight - itemContainerHeight - padding
            )

            offsetX.value = newX
            offsetY.value = newY
        }

        // Suspends for the life of this pointerInput block, calling start, drag and end for each
        // gesture.
        detectDragGestures(
            onDragStart = onDragStart,
            onDragEnd = onDragEnd,
            onDrag = onDragCallback
        )
    }
}
