/*
 * Shows a countdown from a number of seconds, either as a count of days or as an hours, minutes
 * and seconds readout. A LaunchedEffect runs the countdown: once a second it lowers the remembered
 * remaining-seconds state and writes the derived days, hours, minutes and seconds into separate
 * state values. Each write recomposes the body, which picks its layout from days. When the count
 * reaches zero, onCountdownFinished runs once and the loop stops, while formatTimeUnit pads each
 * unit for the readout.
 */
package com.quarevex.rewards.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZNumberText
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay

/**
 * The modifier argument reaches only the Row in the clock layout, and the day text uses a fresh
 * Modifier. The clock digits get only textStyle, so a custom textStyle takes the place of
 * textColor, fontSize and fontFamily there.
 */
@Composable
fun CardTimerContainer(
    initialSeconds: Long? = null,
    modifier: Modifier = Modifier,
    horizontalPadding: Float = 20f,
    verticalPadding: Float = 36f,
    cornerRadius: Float = 5f,
    backgroundColor: Color = Color(0xFF442C21),
    spacing: Float = 14f,
    textColor: Color = Color(0xFFFFFFFF),
    fontSize: TextUnit = 14.sp,
    fontFamily: FontFamily = openSansBoldFont,
    textStyle: TextStyle = TextStyle(
        color = textColor, fontSize = fontSize, fontFamily = fontFamily
    ),
    onCountdownFinished: () -> Unit = {}
) {
    // Remembered per initialSeconds, so a new value starts the count again from it. Null becomes
    // 0 and the countdown waits for a value. A negative value never enters the loop, so the
    // callback never fires.
    val targetDateTime = remember(initialSeconds) { mutableLongStateOf(initialSeconds ?: 0) }

    // These display values are written only by the effect below, and reading them here makes each
    // tick recompose the body. With a null initialSeconds they stay at zero, so the clock shows
    // 00h : 00m : 00s.
    var hours by remember { mutableLongStateOf(0) }
    var minutes by remember { mutableLongStateOf(0) }
    var seconds by remember { mutableLongStateOf(0) }
    var days by remember { mutableLongStateOf(0) }

    // Keyed on the remembered state, so a later initialSeconds value restarts the loop. Leaving
    // composition cancels it, and then onCountdownFinished never fires.
    LaunchedEffect(targetDateTime) {
        if (initialSeconds == null) return@LaunchedEffect
        // Ticks once per second; finishes when the remaining time reaches zero
        while (targetDateTime.longValue >= 0) {
            // Below one day all three units are worked out again on every tick: 3725 gives hours
            // 1, minutes 125 / 60 = 2 and seconds 5, shown as 01h : 02m : 05s.
            if (targetDateTime.longValue < 86400) {
                val duration = targetDateTime.longValue
                hours = duration / 3600
                minutes = (duration % 3600) / 60
                seconds = duration % 60
                days = 0
            } else {
                // At one day or more only days is updated, so hours, minutes and seconds keep
                // their last values until the count drops under 86400. For example, 90061 gives
                // days 1.
                days = targetDateTime.longValue / (24 * 3600)
            }
            delay(1000)
            // The check comes after the delay, so a zero stays on screen for a full second before
            // the callback runs, and breaking here keeps the count from going negative. A starting
            // value of 0 finishes after one second.
            if (targetDateTime.longValue.toInt() == 0) {
                Log.d("CardTimerContainer Reward", "Countdown finished")
                onCountdownFinished()
                break
            }
            targetDateTime.longValue -= 1
        }
    }
    // Only exactly 1 takes the singular, and this word is shown only when days is above zero.
    val day = if (days.toInt() == 1) "day" else "days"

    Log.d("CardTimerContainer Reward", "days: $days, hours: $hours")
    if (days > 0) {
        GZWordCommonText(
            text = "$days $day remaining",
            fontFamily = fontFamily,
            style = textStyle.copy(color = Color(0xFF57E142), textAlign = TextAlign.End),
            modifier = Modifier.padding(end = spacing.dp),
        )
    } else {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(end = spacing.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each unit box takes its height from horizontalPadding and its width from
            // verticalPadding, which gives 20 by 36 dp with the defaults.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(backgroundColor)
                    .height(horizontalPadding.dp)
                    .width(verticalPadding.dp),
                contentAlignment = Alignment.Center
            ) {
                GZNumberText(
                    text = formatTimeUnit(hours) + "h",
                    style = textStyle
                )
            }
            GZNumberText(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = ":",
                style = textStyle
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(backgroundColor)
                    .height(horizontalPadding.dp)
                    .width(verticalPadding.dp),
                contentAlignment = Alignment.Center
            ) {
                GZNumberText(
                    text = formatTimeUnit(minutes) + "m",
                    style = textStyle
                )
            }

            GZNumberText(
                modifier = Modifier.padding(horizontal = 4.dp),
                text = ":",
                style = textStyle
            )
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius.dp))
                    .background(backgroundColor)
                    .height(horizontalPadding.dp)
                    .width(verticalPadding.dp),
                contentAlignment = Alignment.Center
            ) {
                GZNumberText(
                    text = formatTimeUnit(seconds) + "s",
                    style = textStyle
                )
            }
        }
    }

}

@Preview(showBackground = true, backgroundColor = 0x000000)
@Composable
private fun CardTimerContainerPreview() {
    // 123164646 is over 86400, so the preview shows the day text: 123164646 / 86400 gives 1425
    // days remaining.
    CardTimerContainer(initialSeconds = 123164646)
}

/**
 * Pads to at least two digits, so 5 becomes 05, while 123 stays 123.
 */
private fun formatTimeUnit(value: Long): String {
    return value.toString().padStart(2, '0')
}
