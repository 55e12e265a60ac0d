@file:Suppress("DEPRECATION_ERROR")

package com.talleren.designsystem.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A ripple theme that draws no ripple: provided through LocalRippleTheme where taps should leave
 * no visual feedback (tabs, header links).
 */
val NoRippleTheme: RippleTheme = object : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
