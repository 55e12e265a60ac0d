/*
 * Reads the bottom navigation-bar inset in pixels, converts it to dp at the current density and
 * returns the bare dp number as a Float.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

@Composable
fun getNavigationBarHeight(): Float {
    val density = LocalDensity.current
   return density.run { WindowInsets.navigationBars.getBottom(density).toDp().value }
}
