package ixravel

import dropdown.DropdownState
import dropdown.StartArrowState
import x.d_2
import ye.x_2

/**
 * Animates the start arrow to 0° while it is [StartArrowState.ACTIVE]
 * and to 180° in any other state.
 */
class RotateToStartCoroutine(
    val state: DropdownState,
    val stateHolder: d_2<Float, *>
) : suspend (x_2) -> Unit {

    override suspend fun invoke(scope: x_2) {
        // Only ACTIVE maps to 0°. Every other state falls to the else branch and turns the arrow
        // to 180°.
        when (state.startArrowState()) {
            StartArrowState.ACTIVE -> {
                stateHolder.animateTo(0.0f)
            }
            else -> {
                stateHolder.animateTo(180.0f)
            }
        }
    }
}
