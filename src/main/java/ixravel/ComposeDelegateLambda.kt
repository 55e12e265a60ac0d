/*
 * Forwards every captured argument unchanged to LabeledDropdown.render along with the composer l,
 * so each call redraws the field with the same inputs.
 */
package ixravel

import E.d0_2
import X0.Z_2
import c0.b_2
import c0.l
import dropdown.DropdownState
import kotlin.Unit
import labeleddropdown.LabeledDropdown
import o0.o_2

/** Re-invokes the labeled field composable with updated change and default flags. */
class ComposeDelegateLambda(
    val state: DropdownState,
    val loading: Boolean,
    val contentDescription: String,
    val label: String,
    val modifier: o_2,
    val leadingIcon: Z_2,
    val trailingIcon: Z_2,
    val enabled: Boolean,
    val colors: d0_2,
    val startSpacing: A0.b_2,
    val endSpacing: A0.b_2,
    val size: Float,
    val testTag: String,
    val changedFlags: Int,
    val defaultFlags: Int
) : (l, Int) -> Unit {
    override fun invoke(l: l, i: Int) {
        // The lowest bit of changedFlags is set before b_2.F, while defaultFlags goes through
        // b_2.F unchanged. The Int argument i is ignored.
        val changedBits = b_2.F(changedFlags or 1)
        val defaultBits = b_2.F(defaultFlags)
        LabeledDropdown.render(
            state, loading, contentDescription, label, modifier,
            leadingIcon, trailingIcon, enabled, colors, startSpacing,
            endSpacing, size, testTag, l, changedBits, defaultBits
        )
    }
}
