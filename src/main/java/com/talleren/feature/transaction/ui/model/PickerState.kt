/*
 * Groups a picker's list scroll state with its mutable selected item and start index.
 */
package com.talleren.feature.transaction.ui.model

import androidx.compose.foundation.lazy.LazyListState

class PickerState(
    val lazyListState: LazyListState,
    var selectedItem: String,
    var startIndex: Int
)
