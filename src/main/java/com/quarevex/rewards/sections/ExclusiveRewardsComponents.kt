/*
 * Renders a prize amount as a peso sign followed by the reward text in one bottom-aligned row,
 * where isSidePrize chooses between a full-width, padded, Color_FFDF5F style at 20 sp and a
 * wrap-content, Color_C3AA87 style at 18 sp.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.Color_C3AA87
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * The reward string is displayed unchanged, so any grouping or decimals must already be in it.
 */
@Composable
fun AmountSection(
    isSidePrize: Boolean = true,
    reward: String = "1000"
) {
    // Only side prizes stretch to full width with 4 dp vertical padding. Bottom alignment keeps
    // the sign and the amount flush at the bottom even when their font sizes differ.
    Row(
        modifier = if (isSidePrize) Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp) else Modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        //判断字符展示内容

        if (isSidePrize) {
            GZWordCommonText(
                text = "₱ ",
                fontFamily = arialBoldFont,
                color = Color_FFDF5F,
                style = TextStyle(fontSize = 20.sp, fontStyle = FontStyle.Italic)
            )
        } else {
            GZWordCommonText(
                text = "₱ ",
                fontFamily = arialBoldFont,
                color = Color_C3AA87,
                style = TextStyle(fontSize = 18.sp, fontStyle = FontStyle.Italic)
            )
        }



        // The 20f or 18f maximum equals the sign's size in the same branch, and the colour repeats
        // the sign's colour, so both parts match.
        ScalableText(
            modifier = Modifier,
            text = reward,
            fontFamily = openSansBoldFont,
            minFontSize = 12f,
            maxFontSize = if (isSidePrize) 20f else 18f,
            textStyle = TextStyle(
                color = if (isSidePrize) Color_FFDF5F else Color_C3AA87,
                fontStyle = FontStyle.Italic
            ),
        )
    }
}
