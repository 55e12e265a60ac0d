/*
 * Adds a click handler whose press feedback is a bounded ripple in the given color.
 */
package com.talleren.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

fun Modifier.customRippleClick(
    rippleColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    composed {
        // When disabled the modifier is returned unchanged, without a clickable
        if (enabled) {
            this.clickable(
                indication = ripple(bounded = true, color = rippleColor),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
        } else {
            this
        }
    }
