/*
 * Holds a lazy-list item lambda that puts a fixed vertical gap between list entries.
 */
package com.talleren.ui.screen.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object HomeGameScreenComposables {
    /**
     * Only the height is set, so the gap is purely vertical at 10 dp.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }
}
