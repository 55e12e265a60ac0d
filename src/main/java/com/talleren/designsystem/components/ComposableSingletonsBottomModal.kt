/*
 * Holds four empty composable lambdas that draw nothing, each created once in this singleton
 * object and shared by reference wherever used.
 */
package com.talleren.designsystem.components

import androidx.compose.runtime.Composable

// Composable lambdas shared by the bottom modal components.
object ComposableSingletonsBottomModal {
    internal val lambda_1: @Composable
    () -> Unit = {

    }

    internal val lambda_2: @Composable
    () -> Unit = {

    }

    internal val lambda_3: @Composable
    () -> Unit = {

    }

    internal val lambda_4: @Composable
    () -> Unit = {

    }
}
