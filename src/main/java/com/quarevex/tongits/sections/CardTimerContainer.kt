/*
 * Shows a live countdown to a given date-time as three boxed fields for hours, minutes and
 * seconds, separated by colons. The remaining Duration is held in Compose state. A LaunchedEffect
 * recomputes it from the clock once per second, and each write causes a recomposition that
 * reformats the two-digit strings.
 */
package com.quarevex.tongits.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.util.Log
import com.quarevex.tongits.data.mock.targetDateTime
import com.talleren.designsystem.components.GZNumberText
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.LocalDateTime

@Composable
fun CardTimerContainer(
    targetDateTime: LocalDateTime,
    modifier: Modifier = Modifier,
    width: Dp = 20.dp,
    height: Dp = 50.dp,
    spacing: Dp = 5.dp,
    backgroundColor:Color = Color(0xFF442C21),
    timeColor:Color = Color(0xFFFFFFFF),
    timeSize: TextUnit = 14.sp,
    fontFamily:FontFamily = openSansBoldFont,
    textStyle: TextStyle = TextStyle(color=timeColor, fontSize = timeSize, fontFamily = fontFamily),
) {
    // Used only to work out remainingTime. Because it is remembered without a key, a new target is
    // first measured from the last tick's time.
    var currentTime by remember { mutableStateOf(LocalDateTime.now()) }
    // Keyed on targetDateTime, so a new target passed later resets the countdown.
    var remainingTime by remember(targetDateTime) {
        mutableStateOf(Duration.between(currentTime, targetDateTime))
    }

    // Keyed on targetDateTime, so the loop restarts when a new target arrives.
    LaunchedEffect(targetDateTime) {
        // The loop stops once the remaining time is zero or less, so a target already in the past
        // never ticks. Time is read afresh each tick, so a late delay does not build up drift.
        while (remainingTime.toMillis() > 0) {
            delay(1000)
            currentTime = LocalDateTime.now()
            remainingTime = Duration.between(currentTime, targetDateTime)
        }
    }

    // The last tick can pass the target and give a negative Duration. Clamping keeps the fields at
    // 00.
    val shownTime = if (remainingTime.isNegative) Duration.ZERO else remainingTime
    // Hours are not wrapped at 24, so a target two days away shows 48h or more. For 3725 seconds
    // left this gives 01h, 62 % 60 = 02m and 3725 % 60 = 05s.
    val hours = shownTime.toHours().toString().padStart(2, '0')
    val minutes = (shownTime.toMinutes() % 60).toString().padStart(2, '0')
    val seconds = (shownTime.seconds % 60).toString().padStart(2, '0')

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ){
        // Each field box has weight 1 and each colon 0.2, so the row splits 1:0.2:1:0.2:1. The
        // clip rounds the background's corners by the spacing radius.
        Box(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(spacing))
                .background(backgroundColor, RectangleShape)
                .width(width).height(height),
            contentAlignment = Alignment.CenterEnd,
        ){
            GZNumberText(
                text = "${hours}h",
                style = textStyle
            )
        }
        GZNumberText(
            modifier = Modifier.weight(0.2f),
            text = ":",
            style = textStyle
        )
        Box(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(spacing))
                .background(backgroundColor, RectangleShape)
                .width(width).height(height),
            contentAlignment = Alignment.CenterEnd,
        ){
            GZNumberText(
                text = "${minutes}m",
                style = textStyle
            )
        }
        GZNumberText(
            modifier = Modifier.weight(0.2f),
            text = ":",
            style = textStyle
        )
        Box(
            modifier = Modifier.weight(1f).clip(RoundedCornerShape(spacing))
                .background(backgroundColor, RectangleShape)
                .width(width).height(height),
            contentAlignment = Alignment.CenterEnd,
        ){
            // This runs on every recomposition of this box, about once per tick.
            Log.d("TongitsScreen", "GZNumberText---seconds: ${seconds}")
            GZNumberText(
                text = "${seconds}s",
                style = textStyle
            )
        }
    }
}

@Preview
@Composable
private fun CardTimerContainerPreview() {
    // The preview uses the shared mock target, so what it shows depends on when it renders.
    CardTimerContainer(
        targetDateTime = targetDateTime
    )
}
