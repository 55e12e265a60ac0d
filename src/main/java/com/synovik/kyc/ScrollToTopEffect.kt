/*
 * Watches the list's first visible index through snapshotFlow, which emits only when the value
 * changes, and feeds it to ScrollToTopCollector. Collection suspends until the calling coroutine
 * is cancelled.
 */
package com.synovik.kyc

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

suspend fun scrollToTopEffect(listState: LazyListState, showScrollToTop: MutableState<Boolean>) {
    snapshotFlow { firstVisibleIndex(listState) }.collect(ScrollToTopCollector<Any?>(showScrollToTop))
}

fun firstVisibleIndex(listState: LazyListState): Int {
    return listState.firstVisibleItemIndex
}
