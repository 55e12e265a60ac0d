/*
 * Draws a 20 dp rounded-square checkbox with a gradient fill and gradient border, and shows a Gold
 * check icon only while checked. A tap passes the negated current value to onCheckedChange. The
 * caller owns the checked state, so the box changes only after the caller passes back the new
 * value. Two previews render the checked and unchecked looks.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Gold

@Composable
fun CustomCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    brush: RoundCheckBoxBrush = RoundCheckBoxDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val emptyColor = Gold
    brush.roundCheckBoxBrush(enabled, checked)
    // Border color state is read but the border below uses a fixed Gold gradient
    val borderColor = brush.roundCheckBoxBorderColor().value
    val borderColors = listOf(Color(0xFFFFE283), Color(0xFFFEA64D))
    // The lambda is rebuilt whenever enabled, the callback or checked changes, so it always
    // negates the latest value; with checked = true a tap calls onCheckedChange(false).
    val onClick = remember(enabled, onCheckedChange, checked) {
        {
            if (enabled) {
                onCheckedChange(!checked)
            }
            Unit
        }
    }
    // The caller's modifier comes first, so its constraints wrap the fixed 20 dp size. Background
    // and border share the 7 dp corner shape so the fill does not spill past the outline.
    // indication = null turns off the press ripple, and Role.Checkbox gives accessibility services
    // the checkbox role.
    val toggleModifier =
        modifier
            .size(20.dp)
            .background(
                brush = Brush.linearGradient(listOf(Color(0x40FDB756), Color(0x40F78336))),
                shape = RoundedCornerShape(7.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(listOf(Color(0xFFFFE283), Color(0xFFFEA64D))),
                shape = RoundedCornerShape(7.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Checkbox,
                onClick = onClick
            )
    // Centering leaves 2 dp around the 16 dp icon inside the 20 dp box; unchecked, the box stays
    // empty.
    Box(toggleModifier, contentAlignment = Alignment.Center) {
        if (checked) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "Checked",
                modifier = Modifier.size(16.dp),
                tint = emptyColor,
            )
        }
    }
}

/**
 * Checked preview; its no-op callback means taps change nothing.
 */
@Composable
@Preview
fun CustomCheckBoxPreview() {
    CustomCheckBox(
        checked = true,
        onCheckedChange = {},
    )
}

/**
 * Unchecked preview, showing only the gradient square.
 */
@Composable
@Preview
fun CustomCheckBoxUncheckedPreview() {
    CustomCheckBox(
        checked = false,
        onCheckedChange = {},
    )
}
