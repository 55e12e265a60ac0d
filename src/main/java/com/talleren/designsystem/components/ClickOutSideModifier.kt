package com.talleren.designsystem.components

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * [Modifier] extension function that invokes a callback when a click occurs outside the component
 * to which this modifier is applied.
 *
 * This modifier listens for pointer events in the initial pass and calls the provided [onClickOutside]
 * function whenever an event arrives in which no pointer is pressed.
 *
 * @param onClickOutside A lambda function to be invoked when a click occurs outside the component.
 *                      This function should contain the logic you want to execute when the user clicks outside.
 *
 * @return A [Modifier] that can be applied to a Compose UI element.
 *
 */
fun Modifier.clickOutside(onClickOutside: () -> Unit) = this.then(
    Modifier.pointerInput(onClickOutside) {
        // Keyed on onClickOutside, so the block restarts when a new callback is passed, and
        // the loop runs until the modifier leaves composition.
        awaitPointerEventScope {
            while (true) {
                // The Initial pass sees events before children, and nothing is consumed, so
                // children still receive them.
                val event = awaitPointerEvent(PointerEventPass.Initial)

                // No pointer is pressed any more
                if (event.changes.none { it.pressed }) {
                    // This fires on every event with no pointer down, such as each release.
                    onClickOutside()
                }
            }
        }
    }
)
