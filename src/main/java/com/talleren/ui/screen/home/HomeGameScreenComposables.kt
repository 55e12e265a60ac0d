package com.talleren.ui.screen.home

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import spacing.SpacerLayout

object HomeGameScreenComposables {
    /**
     * List item that only adds a fixed 10 dp gap before the next item.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = { SpacerLayout.Gap(Modifier.h(10.dp)) }
}
