/*
 * Holds one reusable composable lambda for a pagination control, which emits a fixed load-more
 * label and reads no state.
 */
package com.talleren.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.GZWordText

/**
 * ComposableSingletons for Pagination
 */
object ComposableSingletonsPagination {
    /**
     * The label uses Color_FFC972, and its 16dp horizontal and 8dp vertical padding enlarge it
     * beyond the text.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        GZWordText(
            "Load More",
            color = Color_FFC972,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
