/*
 * Shows a voucher amount as one line of italic, bold, scalable text with a peso sign, centred in a
 * column of fixed 99dp height. The text uses Color_FFDF5F when the voucher is expired and
 * genericTextColor otherwise. As a ColumnScope extension it can only be called inside a Column,
 * which is what lets it centre itself horizontally.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
fun ColumnScope.VoucherAmount(
    amount: String = "100",
    isExpire: Boolean = false,
    genericTextColor: Color = Color.White
) {
    Column(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth()
            .height(99.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The amount string is reformatted by toFormattedNumber before the peso sign is put in
        // front, and the default "100" applies when no amount is passed.
        val amountStr = "₱ ${amount.toFormattedNumber(true)}"

        ScalableText(
            modifier = Modifier
                .padding(start = 4.dp),
            text = amountStr,
            fontFamily = arialBoldFont,
            10f,
            20f,
            style = TextStyle(
                color = if (isExpire) Color_FFDF5F else genericTextColor,
                fontStyle = FontStyle.Italic
            ))
    }
}
