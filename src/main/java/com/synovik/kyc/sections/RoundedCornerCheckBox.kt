/*
 * Draws a checkbox followed by a warning-coloured caption in one row. The box shows isCheck
 * exactly as it is passed in and reports each toggle through onClick. The caller therefore owns
 * the checked state and must pass the new value back in, or the box will not change.
 */
package com.synovik.kyc.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.synovik.kyc.components.CustomCheckBox
import com.synovik.kyc.components.RoundCheckBoxBrush
import com.talleren.designsystem.GPPeachGradient
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.Orange
import com.talleren.designsystem.TransparentBrush
import com.talleren.designsystem.YellowWarning
import androidx.compose.ui.graphics.Color

/**
 * The default caption begins with a space, which adds to the 4dp spacer to set the gap before the
 * words.
 */
@Composable
fun RoundedCornerCheckBox(
    desc: String = " I Do Not Have A Middle Name",
    isCheck: Boolean = false,
    onClick: (Boolean) -> Unit
) {
    // The padding is chained: 4dp goes on the left and right first, then a 15dp gap above.
    Row(
        modifier = Modifier.padding(horizontal = 4.dp).padding(top = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new checked value is forwarded to onClick unchanged. The brush receives a gradient,
        // two transparent brushes, dark grey and orange, in that order.
        CustomCheckBox(
            checked = isCheck,
            onCheckedChange = { onClick(it) },
            modifier = Modifier.align(Alignment.CenterVertically),
            brush = RoundCheckBoxBrush(
                GPPeachGradient, TransparentBrush, TransparentBrush, Color.DarkGray, Orange
            )
        )
        Spacer(modifier = Modifier.width(4.dp))
        GZWordCommonText(
            text = desc, color = YellowWarning
        )
    }
}
