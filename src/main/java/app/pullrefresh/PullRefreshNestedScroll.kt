/*
 * Feeds nested scroll events from child content into the pull offset state. Drags reach
 * consumeDrag before the child scrolls when the offset is already non-zero, and afterwards
 * otherwise; consumeDrag then launches a mutex-guarded drag step on coroutineScope. On release,
 * onPreFling either starts a refresh, starts a load-more or returns the offset to 0, and it clears
 * the dragging flag. While refreshing, loading or settling, remaining velocity is consumed, and
 * remaining scroll is too unless both sides are disabled. topEnabled, bottomEnabled and dragFactor
 * are mutable and are read on each event.
 */
package app.pullrefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class PullRefreshNestedScroll(
    val state: FloatStateHolder,
    val coroutineScope: CoroutineScope,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
) : NestedScrollConnection {

    var topEnabled: Boolean = false
    var bottomEnabled: Boolean = false
    /**
     * NestedDragSuspend multiplies each vertical delta by this value: a 30px drag moves the offset
     * 15px at 0.5.
     */
    var dragFactor: Float = 0.5f

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!state.isRefreshing() && !state.isLoading() && !state.isSettling()) {
            return Velocity.Zero
        }
        return available
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (state.isRefreshing() || state.isLoading() || state.isSettling()) {
            state.dragging.value = false
            return available
        }
        // The header side is positive and the footer side negative. Refresh fires at or above its
        // trigger, and load-more fires at or below its trigger.
        if (topEnabled && state.offset >= state.refreshTrigger.floatValue) {
            onRefresh()
        } else if (bottomEnabled && state.offset <= state.loadMoreTrigger.floatValue) {
            onLoadMore()
        } else if (state.offset != 0f) {
            state.animateOffsetTo(0f)
        }
        state.dragging.value = false
        return Velocity.Zero
    }

    /** Takes the vertical part of a drag for the indicators, unless that side is disabled. */
    fun consumeDrag(delta: Offset): Offset {
        // A zero delta consumes nothing, and it ends the drag once the offset rounds to 0 (for
        // example 0.4px).
        if (delta.y == 0f) {
            if (state.offset.roundToInt() == 0) {
                state.dragging.value = false
            }
            return Offset.Zero
        }
        // Upward drags from rest or from the footer side need bottomEnabled. Downward drags from
        // rest or from the header side need topEnabled.
        if (state.offset <= 0f && delta.y < 0f && !bottomEnabled) {
            return Offset.Zero
        }
        if (state.offset >= 0f && delta.y > 0f && !topEnabled) {
            return Offset.Zero
        }
        // During an active refresh or load, the delta is still consumed but the offset stays put.
        if (state.refreshState != RefreshState.Refreshing && state.loadState != LoadState.Loading) {
            state.dragging.value = true
            coroutineScope.launch(block = NestedDragSuspend(delta, this))
        }
        // Only the vertical part is claimed, so the horizontal part remains available.
        return delta.copy(x = 0f)
    }

    /**
     * Drag distance left over after the child has scrolled, such as overscroll at the top of a
     * list, goes to the indicator.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!topEnabled && !bottomEnabled) return Offset.Zero
        if (!state.isRefreshing() && !state.isLoading() && !state.isSettling()) {
            if (source == NestedScrollSource.Drag) {
                return consumeDrag(available)
            }
            return Offset.Zero
        }
        return available
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!topEnabled && !bottomEnabled) return Offset.Zero
        if (!state.isRefreshing() && !state.isLoading() && !state.isSettling()) {
            // At rest the child scrolls first. Once the indicator is pulled out, drags move it
            // back before the content scrolls.
            if (state.offset == 0f) return Offset.Zero
            if (source == NestedScrollSource.Drag) {
                return consumeDrag(available)
            }
            return Offset.Zero
        }
        return available
    }
}
