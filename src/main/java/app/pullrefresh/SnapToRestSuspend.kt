/*
 * Applies one drag step to the offset without animation, then recomputes the refresh and load
 * states unless settling is in progress.
 */
package app.pullrefresh

import kotlin.math.abs

/**
 * Moves the offset by [delta] within the allowed range; offsets below half a pixel snap to 0.
 */
public class SnapToRestSuspend(
    private val state: FloatStateHolder,
    private val delta: Float,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val animatable = state.animatable
        val maxOffset = state.maxOffset
        // Once pulled, a drag cannot cross 0: from +10 a delta of -25 gives 0, not -15. Only from
        // exact rest can the offset move either way.
        val target = if (state.offset > 0f) {
            (state.offset + delta).coerceIn(0f, maxOffset.floatValue)
        } else {
            val minOffset = state.minOffset
            val clamped = if (state.offset < 0f) {
                (state.offset + delta).coerceIn(minOffset.floatValue, 0f)
            } else {
                (state.offset + delta).coerceIn(minOffset.floatValue, maxOffset.floatValue)
            }
            // This applies only on the footer side or from rest, so -0.3 becomes 0; the positive
            // branch keeps small values.
            clamped.takeIf { abs(it) >= 0.5f } ?: 0f
        }
        animatable.snapTo(target)
        // While settling, state updates are left to RefreshResetSuspend.
        if (!state.isSettling()) {
            state.updateRefreshState()
            state.updateLoadState()
        }
    }
}
