package app.pullrefresh

/**
 * Animates the offset to [target] and ends the settling phase once it is back at rest.
 */
public class RefreshResetSuspend(
    private val state: FloatStateHolder,
    private val target: Float,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Outside settling, the states are updated before the animation starts.
        if (!state.isSettling()) {
            state.updateRefreshState()
            state.updateLoadState()
        }
        state.animatable.animateTo(target)
        // Settling ends only when the animation lands exactly on 0, so a non-zero target leaves it
        // set.
        if (state.isSettling() && state.offset == 0f) {
            state.settling.value = false
            state.updateRefreshState()
            state.updateLoadState()
        }
    }
}
