package com.talleren.ui.section.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talleren.designsystem.components.IconImage

/** Shared composable lambdas used by the game category sub-section. */
internal object ComposableSingletonsGameCategorySubSectionKt {
    /**
     * Empty composable: invoking it emits nothing, so any slot given this lambda stays blank.
     */
    val lambda1: @Composable () -> Unit = {}

    // Trailing arrow icon shown after a category title
    val lambda2: @Composable () -> Unit = {
        IconImage(
            2131231188,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(width = 6.dp, height = 16.dp)
        )
    }
}
