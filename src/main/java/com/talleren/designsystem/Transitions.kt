package com.talleren.designsystem

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * Shared vertical slide used by AnimatedVisibility: content comes in from below and leaves
 * downwards again.
 */
fun enterSlideInVertically(): EnterTransition = slideInVertically(initialOffsetY = { it })

fun exitSlideOutVertically(): ExitTransition = slideOutVertically(targetOffsetY = { it })
