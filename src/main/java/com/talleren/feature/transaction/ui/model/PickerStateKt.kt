/*
 * Creates a PickerState during composition and returns the same instance on every recomposition.
 */
@file:JvmName("PickerStateKt")

package com.talleren.feature.transaction.ui.model

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPickerState(
    selectedItem: String = "",
    startIndex: Int = 0,
): PickerState {
    // With no keys, later argument changes are ignored, and the list starts at index 0 regardless
    // of startIndex.
    return remember {
        PickerState(LazyListState(0, 0), selectedItem, startIndex)
    }
}
