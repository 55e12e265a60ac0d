/*
 * Defines a ripple configuration whose alpha is zero for the dragged, focused, hovered and pressed
 * states, so providing it makes ripples invisible in all of those states.
 */
package com.talleren.designsystem.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration

@ExperimentalMaterial3Api
val noRippleTheme =
    RippleConfiguration(
        rippleAlpha =
            RippleAlpha(
                draggedAlpha = 0f,
                focusedAlpha = 0f,
                hoveredAlpha = 0f,
                pressedAlpha = 0f,
            ),
    )
