package app.pullrefresh

import androidx.compose.foundation.MutatePriority
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/**
 * Applies a vertical drag, scaled by the connection's drag factor, to the state.
 */
internal class NestedDragSuspend(
    private val delta: Offset,
    private val flag: PullRefreshNestedScroll,
) : suspend (CoroutineScope) -> Unit {

    /**
     * With the default dragFactor of 0.5, a 40-pixel move shifts the offset by 20. UserInput
     * priority cannot cancel a PreventUserInput settle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val dragDelta = delta.y * flag.dragFactor
        val state = flag.state
        state.mutatorMutex.mutate(MutatePriority.UserInput, SnapToRestSuspend(state, dragDelta))
    }
}
