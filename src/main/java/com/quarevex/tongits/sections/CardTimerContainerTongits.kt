/*
 * Shows a countdown to a target moment as three rounded boxes for hours, minutes and seconds,
 * separated by colons. A remembered clock in whole epoch seconds is rewritten once a second by a
 * coroutine, and each write recomposes the function. Each recomposition recomputes the remaining
 * time, splits it into padded parts, reports the joined text through onTextChange and redraws the
 * boxes.
 */
package com.quarevex.tongits.sections

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZNumberText
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay

/**
 * With the default targetTime of 0 the remaining time is negative, so every box falls back to "00"
 * (the seconds box shows "00s").
 */
@Composable
private fun CardTimerContainerPreview() {
    CardTimerContainerTongites()
}

/**
 * targetTime is compared with System.currentTimeMillis() / 1000, so it is in epoch seconds. The
 * default style is built from textColor, fontSize and fontFamily, so passing a custom style makes
 * those three parameters have no effect.
 */
@Composable
fun CardTimerContainerTongites(
    targetTime: Long = 0L,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    height: Dp = 20.dp,
    width: Dp = 36.dp,
    cornerRadius: Dp = 5.dp,
    separatorWidth: Dp = 14.dp,
    backgroundColor: Color = Color(0xFF442C21),
    textColor: Color = Color(0xFFFFFFFF),
    fontSize: TextUnit = 12.sp,
    fontFamily: FontFamily = openSansBoldFont,
    style: TextStyle = TextStyle(
        color = textColor,
        fontSize = fontSize,
        fontFamily = fontFamily
    ),
    onTextChange: (String) -> Unit = {}
) {
    // Each write to this state schedules a recomposition, and that recomposition recomputes
    // remainingTime.
    var currentTime by remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    var remainingTime = targetTime - currentTime

    // Refreshes the clock once per second
    LaunchedEffect(Unit) {
        // The loop ends only when the composable leaves composition and the effect's coroutine is
        // cancelled.
        while (true) {
            delay(1000)
            currentTime = System.currentTimeMillis() / 1000
            remainingTime = targetTime - System.currentTimeMillis() / 1000
        }
    }

    // All three divisions truncate. For example, 3725 seconds gives hour 1, minute 62 - 60 = 2 and
    // seconds 5, shown as "01h:02m:05".
    val hour = (remainingTime / 60 / 60).toString()
    val minute = ((remainingTime / 60) - (hour.toInt() * 60)).toString()
    val seconds = (remainingTime % 60).toString()

    // Only single-digit values get a leading zero. Hours and minutes always carry the h or m
    // suffix.
    val hourText = if (hour.toInt() > 9) "${hour}h" else "0${hour}h"
    val minuteText = if (minute.toInt() > 9) "${minute}m" else "0${minute}m"
    val secondsText = if (seconds.toInt() > 9) seconds else "0$seconds"
    // This runs on every composition, so it fires once per tick and again on any other
    // recomposition.
    onTextChange.invoke(hourText + ":" + minuteText + ":" + secondsText)

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(backgroundColor)
                .height(height)
                .width(width),
            contentAlignment = Alignment.Center
        ) {
            // A negative remaining time makes its parts negative, so each box shows "00" in place
            // of the value. The -1 dp offset raises the digits slightly within the box.
            GZNumberText(
                modifier = Modifier.offset(y = (-1).dp),
                text = if (hour.toInt() < 0) "00" else hourText,
                style = style
            )
        }

        // The fixed separator width keeps the spacing between boxes constant.
        GZNumberText(
            modifier = Modifier.width(separatorWidth).absoluteOffset(y = (-1).dp),
            text = ":",
            style = style
        )

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(backgroundColor)
                .height(height)
                .width(width),
            contentAlignment = Alignment.Center
        ) {
            GZNumberText(
                modifier = Modifier.offset(y = (-1).dp),
                text = if (minute.toInt() < 0) "00" else minuteText,
                style = style
            )
        }

        GZNumberText(
            modifier = Modifier.width(separatorWidth).absoluteOffset(y = (-1).dp),
            text = ":",
            style = style
        )

        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .background(backgroundColor)
                .height(height)
                .width(width),
            contentAlignment = Alignment.Center
        ) {
            GZNumberText(
                modifier = Modifier.offset(y = (-1).dp),
                text = (if (seconds.toInt() < 0) "00" else secondsText) + "s",
                style = style
            )
        }
    }
}
