/*
 * Builds a RoundCheckBoxBrush from design-system defaults, and a caller can override any one of
 * them.
 */
package com.synovik.kyc.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.talleren.designsystem.checkedCheckBox
import com.talleren.designsystem.Gold
import com.talleren.designsystem.uncheckedCheckBox

object RoundCheckBoxDefaults {
    /**
     * Both disabled-state brushes default to uncheckedCheckBox and the selected one to
     * checkedCheckBox, with a white tick and a Gold border. Each call builds a new instance, and
     * nothing is remembered.
     */
    @Composable
    fun colors(
        selectedBrush: Brush = checkedCheckBox,
        disabledSelectedBrush: Brush = uncheckedCheckBox,
        disabledUnselectedColor: Brush = uncheckedCheckBox,
        tickColor: Color = Color.White,
        borderColor: Color = Gold,
    ): RoundCheckBoxBrush =RoundCheckBoxBrush(
        selectedBrush = selectedBrush,
        disabledSelectedBrush = disabledSelectedBrush,
        disabledUnselectedColor = disabledUnselectedColor,
        tickColor = tickColor,
        borderColor = borderColor
    )

}
