/*
 * Runs one pull-to-refresh cycle: marks the footer as refreshing, calls onRefresh, waits one
 * second, then resets the item count to 20 and the has-more flag before clearing the refreshing
 * state.
 */
package com.talleren.designsystem.components.games

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.pullrefresh.FooterState

class SwipeRefreshEffect(
    private val swipeState: FooterState,
    private val onRefresh: () -> Unit,
    private val itemCount: MutableIntState,
    private val hasMoreData: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        swipeState.setRefreshing(true)
        onRefresh()
        delay(1000)
        itemCount.intValue = 20
        hasMoreData.value = true
        swipeState.setRefreshing(false)
    }
}
