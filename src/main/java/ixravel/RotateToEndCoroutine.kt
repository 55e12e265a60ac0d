package ixravel

import dropdown.DropdownState
import dropdown.EndArrowState
import x.d_2
import ye.x_2

/**
 * Animates the end arrow to 180° while it is [EndArrowState.ACTIVE]
 * and back to 0° in any other state.
 */
class RotateToEndCoroutine(
    val state: DropdownState,
    val stateHolder: d_2<Float, *>
) : suspend (x_2) -> Unit {

    override suspend fun invoke(scope: x_2) {
        // Only ACTIVE maps to 180°. Every other state falls to the else branch and returns the
        // arrow to 0°.
        when (state.endArrowState()) {
            EndArrowState.ACTIVE -> {
                stateHolder.animateTo(180.0f)
            }
            else -> {
                stateHolder.animateTo(0.0f)
            }
        }
    }
}
