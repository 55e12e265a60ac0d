/*
 * Lets composables float inside a full-size box and be moved by dragging. DraggableLayout measures
 * its own size after layout and passes the width and height to each content lambda, which hands
 * them to DraggableContent. DraggableContent keeps the item's offset, dragging flag and measured
 * size in remembered state. It feeds these into draggablePointerInput, which turns drags into
 * offset changes, while draggableOffset places the box at the current offset. The sizes start at
 * zero and only arrive after the first layout pass, so the first composition sees zeros and a
 * recomposition follows with the real values.
 */
package com.talleren.designsystem.components.floatingContent

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Draggable layout that hosts a list of [DraggableContent]s.
 *
 * Reports its measured size to the hosted contents so they can dock to the
 * left or right edge of the layout after a drag.
 */
@Composable
fun DraggableLayout(
    modifier: Modifier = Modifier,
    draggableContents: List<@Composable (Int, Int) -> Unit>
) {
    // Writing these in onGloballyPositioned after layout triggers recomposition, so contents
    // receive the measured size one frame after the zeros.
    val parentWidthState = remember { mutableIntStateOf(0) }
    val parentHeightState = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                parentWidthState.intValue = coordinates.size.width
                parentHeightState.intValue = coordinates.size.height
            }
    ) {
        // Every content gets the same parent size and is stacked in one Box in list order, so
        // later entries draw above earlier ones.
        draggableContents.forEach { content ->
            content(parentWidthState.intValue, parentHeightState.intValue)
        }
    }
}

/**
 * Single-item variant of [DraggableLayout].
 */
@Composable
fun DraggableLayout(
    modifier: Modifier = Modifier,
    draggableContent: @Composable (Int, Int) -> Unit
) {
    val parentWidthState = remember { mutableIntStateOf(0) }
    val parentHeightState = remember { mutableIntStateOf(0) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                parentWidthState.intValue = coordinates.size.width
                parentHeightState.intValue = coordinates.size.height
            }
    ) {
        draggableContent(parentWidthState.intValue, parentHeightState.intValue)
    }
}

/**
 * Holds its own offset, dragging flag and measured item size in remembered state, and hands the
 * live offset states to content so content can read or set the position itself.
 */
@Composable
fun DraggableContent(
    parentWidth: Int,
    parentHeight: Int,
    modifier: Modifier = Modifier,
    isDocked: Boolean = true,
    content: @Composable BoxScope.(isDragging: Boolean, offsetX: MutableFloatState, offsetY: MutableFloatState) -> Unit
) {
    val offsetXState = remember { mutableFloatStateOf(0f) }
    val offsetYState = remember { mutableFloatStateOf(0f) }
    val isDraggingState = remember { mutableStateOf(false) }
    val itemContainerHeightState = remember { mutableFloatStateOf(0f) }
    val itemContainerWidthState = remember { mutableFloatStateOf(0f) }

    // Offsets and sizes are in pixels, so the padding is converted from dp with the current
    // density.
    val paddingValue = with(LocalDensity.current) { 0.dp.toPx() }
    // Start the item inset by the padding.
    if (paddingValue > 0) {
        offsetXState.floatValue = paddingValue
        offsetYState.floatValue = paddingValue
    }

    // The offset comes before pointer input, so the touch area moves with the item;
    // onGloballyPositioned then measures the box for the drag bounds.
    Box(
        modifier = modifier
            .draggableOffset(
                offsetX = offsetXState,
                offsetY = offsetYState
            )
            .draggablePointerInput(
                offsetX = offsetXState,
                offsetY = offsetYState,
                parentWidth = parentWidth,
                parentHeight = parentHeight,
                padding = paddingValue,
                itemContainerHeight = itemContainerHeightState.floatValue,
                itemContainerWidth = itemContainerWidthState.floatValue,
                isDocked = isDocked,
                isDragging = isDraggingState
            )
            .onGloballyPositioned { coordinates ->
                itemContainerWidthState.floatValue = coordinates.size.width.toFloat()
                // These floats reach the gesture handler only as plain values read at composition,
                // so the handler sees a new size after recomposition restarts its keyed
                // pointerInput.
                itemContainerHeightState.floatValue = coordinates.size.height.toFloat()
            }
            .clickable {
                // A tap toggles the same flag that drag start and end set, and content receives it
                // as isDragging.
                isDraggingState.value = !isDraggingState.value
                Log.d("CustomDraggableLayout", "Box clicked")
            },
        contentAlignment = Alignment.Center
    ) {
        // State objects, not values, are passed, so content writing to offsetX or offsetY moves
        // the item.
        content(
            isDraggingState.value,
            offsetXState,
            offsetYState
        )
    }
}

/**
 * State is read inside the offset lambda, so a move only re-places the box without recomposing;
 * pixels round to the nearest int, e.g. 12.6 becomes 13.
 */
fun Modifier.draggableOffset(
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>
): Modifier = offset {
    IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt())
}

/**
 * When any of the four size keys changes, the pointerInput coroutine restarts, so a fresh handler
 * gets the new bounds.
 */
fun Modifier.draggablePointerInput(
    offsetX: MutableState<Float>,
    offsetY: MutableState<Float>,
    parentWidth: Int,
    parentHeight: Int,
    itemContainerHeight: Float,
    itemContainerWidth: Float,
    padding: Float = 0f,
    isDocked: Boolean = true,
    isDragging: MutableState<Boolean> = mutableStateOf(false)
): Modifier = pointerInput(
    parentWidth,
    parentHeight,
    itemContainerWidth,
    itemContainerHeight,
) {
    // The handler's invoke is an extension on PointerInputScope, so it runs in this scope and
    // suspends while detecting gestures.
    with(DraggablePointerInputHandler(
        isDragging,
        isDocked,
        parentWidth,
        offsetX,
        padding,
        itemContainerWidth,
        offsetY,
        parentHeight,
        itemContainerHeight
    )) { invoke() }
}
