/*
 * Converts a Dp to pixels using the current LocalDensity, so it can only be called from composable
 * code.
 */
package com.talleren.feature.transaction.ui.component.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.toPx(): Float {
    val density = LocalDensity.current
    return with(density) { this@toPx.toPx() }
}
