package com.talleren.ui.section.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

/** Shared composable lambdas used by the game provider section. */
internal object ComposableSingletonsGameProviderSectionKt {
    /**
     * Passes a newly remembered nav controller, not one shared from a caller.
     */
    val lambda1: @Composable () -> Unit = {
        GameProviderSection(Modifier, rememberNavController())
    }
}
