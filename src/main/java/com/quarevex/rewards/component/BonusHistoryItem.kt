/*
 * Draws one bonus history card in Compose. A full-width 80 dp box stacks a background image, then
 * a row with the amount beside the agent name and time range, then a status badge pinned to the
 * top-right corner. All data arrives as display strings. Nothing is parsed; the code only prefixes
 * a peso sign to amount and picks the badge color from status. Defaults let the card render with
 * sample values when called without arguments.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.rewards.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.TextWithIcon
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun BonusHistoryItem(
    amount: String = "100", rangeTime: String = "04/08 00:00 AM - 05/31 23:59 PM", agentName: String = "ckhd0408", status: String = "USED", // USED、EXP
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first so the row and badge render on top; FillBounds scales it to its bounds
        // without keeping the aspect ratio.
        Image(
            painter = painterResource(R.drawable.bg_bonus_history_item),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )
        // Both children carry weights, so they take the whole width and SpaceEvenly has no free
        // space to spread. The amount gets 0.4/1.4 ≈ 29% and the column ≈ 71%; on a 350 dp row
        // that is 100 dp and 250 dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The peso sign is prepended to amount as given, so any formatting of the number must
            // happen before the call.
            GZWordCommonText(
                text = "₱$amount",
                style = TextStyle(
                    color = Color(0xFFB4ADC5),
                    fontSize = 20.sp,
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Center),
                fontFamily = arialBoldFont,
                modifier = Modifier.weight(0.4f),
            )
            Column(
                modifier = Modifier.weight(1f).padding(start = 10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                GZWordCommonText(
                    text = agentName,
                    style = TextStyle(
                        color = Color(0xFFB4ADC5),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier.padding(bottom = 11.dp),
                )
                // The Spacer has no size of its own, so its 4 dp padding adds to the name's 11 dp
                // bottom padding for a 15 dp gap.
                Spacer(modifier = Modifier.padding(top = 4.dp))
                // Shows only a leading timer icon, tinted like the text, 4 units from it, and lets
                // the range wrap to at most 12 lines instead of staying on one.
                TextWithIcon(
                    text = rangeTime,
                    iconRes = R.drawable.ic_timer_white,
                    iconTint = Color(0xFFB4ADC5),
                    showStartIcon = true, showEndIcon = false,
                    singleLine = false,
                    style = TextStyle(
                        color = Color(0xFFB4ADC5),
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    ),
                    textMaxLines = 12,
                    iconSpacing = 4F
                )
            }
        }
        // The badge has a fixed 40 × 17 dp size and sits at the card's top-right corner, apart
        // from the row layout.
        Box(modifier = Modifier.size(40.dp, 17.dp).align(Alignment.TopEnd)) {
            val text = status
            // Matching is exact and case-sensitive: "USED" and "EXP" get their own colors, and any
            // other string, "used" included, falls back to white.
            val color = when (status) {
                "USED" -> Color(0xFFF7D09D)
                "EXP" -> Color(0xFFDFD8EE)
                else -> Color.White
            }
            Image(
                painter = painterResource(R.drawable.bg_bonus_history_status),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
            )
            // The status string is shown exactly as passed, centered over the badge image in the
            // color chosen above.
            GZWordCommonText(
                fontFamily = openSansBoldFont,
                text = text,
                style = TextStyle(
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.align(Alignment.Center),
                color = color
            )
        }
    }
}
