/*
 * Shows a live countdown to a target local date-time string. The remaining seconds are kept in
 * state and refreshed from the clock about once a second by a coroutine. The value is shown as a
 * day count, as an hh:mm:ss clock or as an expired message. getSecondsRemaining supplies both the
 * first value and each refresh.
 */
package com.quarevex.rewards.component

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansRegularFont
import kotlinx.coroutines.delay
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Silences the lint about format calls with no explicit Locale, because the clock text below uses
 * the default locale.
 */
@SuppressLint("DefaultLocale")
@Composable
fun RewardCountdown(
    targetDateStr: String,
    dayLabel: String = "",
    daysLabel: String ="",
    fontFamily: FontFamily = openSansRegularFont,
    textStyle: TextStyle = TextStyle(),
) {
    // 使用 remember 记录秒数，它会随重组持久存在
    var remainingSeconds by remember(targetDateStr) { mutableLongStateOf(getSecondsRemaining(targetDateStr)) }

    // 关键：如果时间还没到，启动定时器
    LaunchedEffect(targetDateStr) {
        // Each tick rereads the clock instead of subtracting one, so delay drift never builds up.
        // A new targetDateStr restarts this loop and resets the remembered seconds.
        while (remainingSeconds > 0) {
            delay(1000)
            remainingSeconds = getSecondsRemaining(targetDateStr)
        }
        // 当时间到达 0，协程会自动结束，后续显示固定的 "Time expired"
    }

    // 格式展示逻辑
    val displayText = when {
        // Exactly 86400 seconds skips both day branches and shows "24h : 00m : 00s". 90000 gives
        // "1", a space and dayLabel, while 200000 gives "2" followed directly by daysLabel.
        remainingSeconds <= 0 -> "Time expired"

        // 如果超过 2 天，显示 Days
        remainingSeconds >= 2 * 24 * 3600 -> "${remainingSeconds / (24 * 3600)}${daysLabel}"

        // 如果超过 1 天但不足 2 天，显示 1Day
        remainingSeconds > 24 * 3600 -> "${remainingSeconds / (24 * 3600)} $dayLabel"

        // 剩余时间不足一天，显示 倒计时格式
        else -> {
            // For 3725 seconds, h=1, m=2 and s=5, giving "01h : 02m : 05s".
            val h = remainingSeconds / 3600
            val m = (remainingSeconds % 3600) / 60
            val s = remainingSeconds % 60
            "%02dh : %02dm : %02ds".format(h, m, s)
        }
    }

    GZWordCommonText(
        text = displayText,
        fontFamily = fontFamily,
        style = textStyle
    )
}

fun getSecondsRemaining(targetDateStr: String): Long {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    // A string that doesn't match the pattern throws here. The first call runs in remember's
    // initializer, so the failure surfaces during composition.
    val targetTime = LocalDateTime.parse(targetDateStr, formatter)
    val now = LocalDateTime.now()

    // 直接返回总秒数
    return ChronoUnit.SECONDS.between(now, targetTime)
}
