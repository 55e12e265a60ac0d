/*
 * Draws a field title in gray at 16sp. When required is true, the title is prefixed with a red
 * asterisk of the same size; otherwise the title is shown alone.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun RequiredTitle(
    required: Boolean,
    title: String
) {


    Row(
        modifier = Modifier,
    ) {
        if (required) {
            // The inner Row places the asterisk directly before the title with no spacing between
            // them.
            Row {
                GZWordCommonText(
                    text = "*",
                    color = Color.Red,
                    style = TextStyle(fontSize = 16.sp)
                )
                GZWordCommonText(
                    text = title,
                    color = GrayText,
                    style = TextStyle(fontSize = 16.sp)
                )
            }
        } else {
            GZWordCommonText(
                text = title,
                color = GrayText,
                style = TextStyle(fontSize = 16.sp)
            )
        }
    }
}
