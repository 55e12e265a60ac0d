package com.talleren.feature.transaction.ui.component.timepicker

import N.e_2
import N.f_2
import Z.F3_2
import Z.z_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Defaults for the picker's parameters. itemLabel and pickerSelector are composable because their
 * default style and color read values from the current composition, so they can be called only
 * from composable code.
 */
object TimePickerDefaults {
    /**
     * Default time format used in picker
     */
    val timeFormat = TimeFormat.DEFAULT

    /**
     * Default number of time rows displayed on the picker
     */
    val visibleItemsCount = 7

    /**
     * Default Text style for the row item (hour, minute, etc.) label
     */
    @Composable
    fun itemLabel(
        style: TextStyle = F3_2.a.current.g,
        color: Color = Color.White,
    ) = ItemLabel(
        style = style,
        color = color,
    )

    /**
     * Default Params for the movable selector indicator which shows the picker selected time
     */
    @Composable
    fun pickerSelector(
        enabled: Boolean = true,
        shape: e_2 = f_2.a(16),
        color: Color = z_2.a.current.a.copy(alpha = 0.2f),
        border: BorderStroke? = null,
    ) = PickerSelector(
        enabled = enabled,
        shape = shape,
        color = color,
        border = border,
    )
}
