/*
 * Shows a peso amount label pinned to the right edge of an enclosing Box, in a full-height column
 * 99 dp wide with the text sitting at the bottom right. The amount string goes through
 * toFormattedNumber, gets a peso-sign prefix, and is drawn bold italic by ScalableText.
 * Highlighting replaces the caller's color with Color_FFDF5F.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.toFormattedNumber

/**
 * The BoxScope receiver is needed because align(Alignment.CenterEnd) is only available inside a
 * Box.
 */
@Composable
fun BoxScope.VoucherAmount(
    amount: String = "100",
    isHighlight: Boolean = false,
    color: Color = Color.White
) {
    // With the default "100", the label is "₱ " followed by whatever toFormattedNumber(true)
    // returns for "100".
    val displayAmount = buildString {
        val numData = amount.toFormattedNumber(true)
        append("₱ $numData")
    }

    // The 4 dp start padding leaves about 95 dp of the fixed 99 dp width for the text, and that is
    // the space the text's size must fit.
    Row(
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .fillMaxHeight()
            .width(99.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        // Font size scales between 10f and 20f to fit the available width
        ScalableText(
            Modifier
                .padding(start = 4.dp),
            displayAmount,
            arialBoldFont,
            10f,
            20f,
            textStyle = TextStyle(
                fontStyle = FontStyle.Italic,
                color = if (isHighlight) Color_FFDF5F
                        else color
            )
        )
    }
}
