/*
 * Lays out a prize block: a white "Prize" label, then the prize amount in italic bold after a peso
 * sign, then a thin brown divider, all centred in one column. Every vertical slot is a fraction of
 * `size`, so the whole block scales from that one value. `prize` is shown as given, with no
 * formatting here.
 */
package com.quarevex.tongits.sections

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZNumberText
import com.talleren.designsystem.components.GZWordText
import com.talleren.designsystem.utils.arialBoldFont

@Composable
fun GZCardPrizeContainer(
    prize: String = "999,999,999",
    size: Float = 40f,
    color: Color = Color(0xFFFFDF5F),
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The height fractions sum to 0.12+0.36+0.08+0.39+0.04+0.01 = 1.0, so the column stands
        // about `size` dp tall; with the default 40 that is 4.8, 14.4, 3.2, 15.6, 1.6 and 0.4 dp.
        Spacer(Modifier.height((0.12f * size).dp).fillMaxWidth())
        GZWordText(text = "Prize",
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height((0.36f * size).dp)
        )
        Spacer(Modifier.height((0.08f * size).dp).fillMaxWidth())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height((0.39f * size).dp)
                .padding(horizontal = 8.dp)
                .offset(y = (-2).dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GZNumberText(
                text = "₱ $prize",
                fontFamily = arialBoldFont,
                style = TextStyle(
                    color = color,
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Italic,
                )
            )

        }
        Spacer(Modifier.height((0.04f * size).dp).fillMaxWidth())
        Spacer(
            Modifier.height((0.01f * size).dp)
                .fillMaxWidth()
                .padding(horizontal = 14.dp)
                .background(Color(0xFFA38471))
        )
    }
}

@Preview
@Composable
private fun GZCardPrizeContainerPreview() {
    GZCardPrizeContainer()
}
