package com.talleren.designsystem.components

import androidx.compose.runtime.Composable

// Composable lambdas shared by the custom dialog component.
object ComposableSingletonsCustomDialog {
    /**
     * Renders nothing. It is one shared instance for an empty slot.
     */
    internal val lambda_1: @Composable
    () -> Unit = {

    }
}
