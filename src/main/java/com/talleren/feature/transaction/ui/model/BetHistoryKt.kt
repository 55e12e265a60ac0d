/*
 * Builds a list of twenty bet records with random field values of the imported response BetHistory
 * type, not the one declared in this package. The values are drawn once, when the top-level
 * property is initialised. The file-level JvmName sets the Java class name to BetHistoryKt.
 */
@file:JvmName("BetHistoryKt")

package com.talleren.feature.transaction.ui.model

import com.talleren.data.model.response.BetHistory

// Twenty randomly generated sample entries.
val betHistory: List<BetHistory> = (1..20).map {
    // Each field is drawn independently, so payoutTime may come before betTime. Day numbers are
    // not zero-padded, so day 3 gives "2025-04-3". gmCode and playTypeName are empty when their
    // 1..5 draw is 4 or 5, about two times in five.
    BetHistory(
        betAmount = (100..500).random().toDouble(),
        betTime = "2025-04-${(1..30).random()} ${(10..23).random()}:${(10..59).random()}:${(10..59).random()}",
        billNo = "202504${(1..30).random()}-1011001-ri-${('a'..'z').random()}-${(1000..9999).random()}",
        branchName = "Branch ${('A'..'Z').random()}",
        gameKind = (1..5).random().toString(),
        gameName = listOf("Piggy Tap", "Fortune Coming", "Super Gems2", "Mines", "Lucky Spin").random(),
        gameType = listOf("Live Dealer", "Slot").random(),
        gmCode = if ((1..5).random() > 3) "" else (50..60).random().toString(),
        payoutAmount = listOf(-100.0, 450.0, 2100.0, 0.375, 0.125).random(),
        payoutTime = "2025-04-${(1..30).random()} ${(10..23).random()}:${(10..59).random()}:${(10..59).random()}",
        platformId = (150..200).random().toString(),
        playType = (0..1).random(),
        playTypeName = if ((1..5).random() > 3) "" else "PlayType ${('A'..'Z').random()}",
        remainAmount = (100..500).random().toDouble(),
        status = listOf(0, 1, 3).random(),
        validAmount = (100..500).random().toDouble(),
        winOrLose = listOf(-100.0, 450.0, 2100.0, 0.375, 0.125).random()
    )
}
