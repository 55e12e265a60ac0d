/*
 * Redraws one of two dropdown composables with the captured arguments and the composer l. Variant
 * 0 picks DropdownField.render, and any other value picks CompactDropdown.render; both get the
 * same arguments in the same order.
 */
package ixravel

import E.d0_2
import X0.Z_2
import c0.b_2
import c0.l
import compactdropdown.CompactDropdown
import dropdown.DropdownState
import dropdownfield.DropdownField
import kotlin.Unit
import o0.o_2

/** Re-invokes the field composable chosen by [variant] with updated change flags. */
class ContentSlotLambda(
    val state: DropdownState,
    val modifier: o_2,
    val header: (l, Int) -> Unit,
    val footer: (l, Int) -> Unit,
    val leadingIcon: Z_2,
    val trailingIcon: Z_2,
    val enabled: Boolean,
    val colors: d0_2,
    val startSpacing: A0.b_2,
    val endSpacing: A0.b_2,
    val size: Float,
    val changedFlags: Int,
    val variant: Int
) : (l, Int) -> Unit {
    override fun invoke(l: l, i: Int) {
        when (variant) {
            0 -> {
                // Both branches set the lowest bit of changedFlags before b_2.F, ignore the Int
                // argument i and pass no default flags.
                val changedBits = b_2.F(changedFlags or 1)
                DropdownField.render(
                    state, modifier, header, footer, leadingIcon, trailingIcon,
                    enabled, colors, startSpacing, endSpacing, size, l, changedBits
                )
            }
            else -> {
                val changedBits = b_2.F(changedFlags or 1)
                CompactDropdown.render(
                    state, modifier, header, footer, leadingIcon, trailingIcon,
                    enabled, colors, startSpacing, endSpacing, size, l, changedBits
                )
            }
        }
    }
}
