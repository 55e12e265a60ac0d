/*
 * Keeps a shared list of three reward entries whose third amount is a random, comma-grouped
 * number. Once startTimer is called, that number is refreshed hourly. Updates swap in new
 * references rather than mutating entries.
 */
@file:JvmName("RewardDataKt")

package com.quarevex.rewards.data

import java.text.NumberFormat
import java.util.Locale
import java.util.Timer

import kotlin.concurrent.timerTask

/**
 * This must be declared before rewardData, because top-level properties initialize in textual
 * order.
 */
@Volatile
var randomizedAmount = generateRandomAmount()

@Volatile
var rewardData = listOf(
    RewardData("300,000", "Tongits", "Free MTT", "tongits", "3", "{\"activity\":\"tournament_-1\"}"),
    RewardData("100,000", "Texas", "MTT", "texasnlh", "3", "{\"activity\":\"\"}"),
    RewardData(randomizedAmount, "Tongits", "MTT", "tongits", "3", "{\"activity\":\"tournament_-2\"}")
)

fun generateRandomAmount(): String {
    val amount = (700000..800000).random()
    // For example, 734567 becomes "734,567".
    return NumberFormat.getNumberInstance(Locale.US).format(amount)
}

// Refreshes the randomized amount once an hour
fun startTimer() {
    val timer = Timer("updateAmountTimer", false)
    // Zero delay runs the first refresh immediately. The timer thread is not a daemon, so it keeps
    // the JVM alive.
    timer.scheduleAtFixedRate(timerTask {
        updateRandomizedAmount()
    }, 0, 3600000)
}

@Synchronized
fun updateRandomizedAmount() {
    randomizedAmount = generateRandomAmount()
    rewardData = rewardData.mapIndexed { index, data ->
        if (index == 2) {
            data.copy(amount = randomizedAmount)
        } else {
            data
        }
    }
}
