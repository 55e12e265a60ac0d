package app.dispatch

import app.geometry.PackedPoint

/**
 * Scrolls the node's scroll logic by the given offset and returns the outcome.
 */
class FlingCoroutine(
    val scroller: ScrollNode,
) {
    /**
     * The packed offset value is passed through unchanged to the node's scroll logic.
     */
    suspend operator fun invoke(offset: PackedPoint): Any? =
        androidx.compose.foundation.gestures.a_2.a(
            scroller.scrollLogic,
            offset.packedValue
        )
}
