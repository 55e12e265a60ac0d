package com.talleren.designsystem.components.games

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.pullrefresh.FooterState

class AutoLoadingEffect(
    private val swipeState: FooterState,
    private val autoLoading: MutableState<Boolean>,
    private val itemCount: MutableIntState
) {
    suspend operator fun invoke() {
        swipeState.setLoadingMore(true)
        // With auto loading on, nothing more happens here and the loading flag stays set
        if (!autoLoading.value) {
            delay(200)
            // Each manual load-more reveals 30 more items after a 200 ms pause, for example 20
            // becomes 50.
            itemCount.intValue = itemCount.intValue + 30
            swipeState.setLoadingMore(false)
        }
    }
}
