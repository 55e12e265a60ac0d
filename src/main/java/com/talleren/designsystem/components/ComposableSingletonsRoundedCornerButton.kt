package com.talleren.designsystem.components

import androidx.compose.runtime.Composable

// Composable lambdas shared by the rounded corner button component.
object ComposableSingletonsRoundedCornerButton {
    /**
     * Renders nothing. It is one shared instance for an empty slot.
     */
    internal val lambda_1: @Composable
    () -> Unit = {

    }
}
