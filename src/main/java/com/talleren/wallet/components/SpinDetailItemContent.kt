/*
 * Renders one task row of a lazy list, flagging it by where its index falls relative to the
 * selected index.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import spin.SpinState

internal class SpinDetailItemContent(
    private val state: SpinState,
    private val selectedIndex: Int,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val task = state.tasks[index]
        // With selectedIndex 2, rows 0 and 1 pass true to isClaimable and row 2 passes true to
        // isCurrent. With -1, every row passes true to isClaimable and none is current.
        val isCurrentOrPast = selectedIndex == -1 || index < selectedIndex
        val isClaimable = index == selectedIndex
        TaskItem(
            task = task,
            isCurrent = isClaimable,
            isClaimable = isCurrentOrPast,
        )
    }
}
