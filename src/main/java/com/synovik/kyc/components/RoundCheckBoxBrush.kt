/*
 * Holds the brushes and colors for a round check box and hands them to composables as Compose
 * State objects. The tick and border colors are remembered once per call site. The fill brush is
 * picked from the checked and enabled flags on every recomposition. Value equality over all five
 * constructor fields lets Compose compare two instances.
 */
package com.synovik.kyc.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Marked stable so Compose can rely on equals, which compares all five fields, when deciding
 * whether to skip recomposition.
 */
@Stable
class RoundCheckBoxBrush(
    private val selectedBrush: Brush,
    private val disabledSelectedBrush: Brush,
    private val disabledUnselectedColor: Brush,
    private val tickColor: Color,
    private val borderColor: Color,
) {

    @Composable
    internal fun roundCheckBoxTickColor(): State<Color> {
        // The state is created once for this call site and kept across recompositions, so it holds
        // the tick color seen at first composition.
        val color = remember { mutableStateOf(tickColor) }
        return color
    }

    @Composable
    internal fun roundCheckBoxBorderColor(): State<Color> {
        val color = remember { mutableStateOf(borderColor) }
        return color
    }


    @Composable
    internal fun roundCheckBoxBrush(
        checked: Boolean,
        enabled: Boolean
    ): State<Brush> {
        // rememberUpdatedState writes the newly chosen brush into the same State on each
        // recomposition. For example, checked=true with enabled=false gives disabledSelectedBrush,
        // while an unchecked box gets disabledUnselectedColor whether enabled or not.
        val brush = rememberUpdatedState(
            if (checked && enabled) {
                selectedBrush
            } else if (checked && !enabled) {
                disabledSelectedBrush
            } else if (!checked && enabled) {
                disabledUnselectedColor
            } else {
                disabledUnselectedColor
            }
        )
        return brush
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RoundCheckBoxBrush) return false

        if (selectedBrush != other.selectedBrush) return false
        if (disabledSelectedBrush != other.disabledSelectedBrush) return false
        if (disabledUnselectedColor != other.disabledUnselectedColor) return false
        if (!tickColor.equals(other.tickColor)) return false
        if (!borderColor.equals(other.borderColor)) return false

        return true
    }

    /**
     * Folds the hashes of the same five fields that equals checks, using the multiplier 31, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = selectedBrush.hashCode()
        result = 31 * result + disabledSelectedBrush.hashCode()
        result = 31 * result + disabledUnselectedColor.hashCode()
        result = 31 * result + tickColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        return result
    }

}
