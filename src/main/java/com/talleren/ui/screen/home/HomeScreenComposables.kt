/*
 * Holds a lazy-list item lambda that shows the tournament information section as a single list
 * entry.
 */
package com.talleren.ui.screen.home

import androidx.compose.foundation.layout.o
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.components.AboutGZTournamentSection

object HomeScreenComposables {
    /**
     * The section gets a modifier built by o with 14 dp; the val in the object keeps one lambda
     * instance.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        AboutGZTournamentSection(Modifier.o(14.dp))
    }
}
