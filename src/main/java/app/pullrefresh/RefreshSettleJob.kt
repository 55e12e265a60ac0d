/*
 * Settles the offset after release. While a refresh or load is active, the offset is held at the
 * header height or at the negated footer height. If refreshState or loadState still holds its
 * active value otherwise, the job marks settling, clamps any overshoot, waits delayMillis, and
 * resets to 0 through RefreshResetSuspend at PreventUserInput priority.
 */
package app.pullrefresh

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Moves the offset to where the current refresh or load state wants it once the user let go.
 */
class NestedSettleJob(
    val state: FloatStateHolder,
    val headerHeight: Int,
    val footerHeight: Int,
    val delayMillis: Long,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing while a finger is still down; onPreFling clears dragging on release.
        if (state.dragging.value) return
        if (state.isRefreshing()) {
            state.animateOffsetTo(headerHeight.toFloat())
        } else if (state.isLoading()) {
            state.animateOffsetTo(-footerHeight.toFloat())
        } else if (state.refreshState == RefreshState.Refreshing || state.loadState == LoadState.Loading) {
            state.settling.value = true
            // Offset 120 with header height 80 animates to 80. Offsets within [-footer, header]
            // stay where they are until the delayed reset.
            if (state.offset > headerHeight.toFloat()) {
                state.animateOffsetTo(headerHeight.toFloat())
            } else if (state.offset < -footerHeight) {
                state.animateOffsetTo(-footerHeight.toFloat())
            }
            delay(delayMillis)
            state.mutatorMutex.mutate(MutatePriority.PreventUserInput, RefreshResetSuspend(state, 0f))
        } else {
            state.animateOffsetTo(0f)
        }
    }
}
