/*
 * Supplies fixed sample data built from this package's model classes, so screens can render
 * without a real data source. Each top-level value is created once, when the file's properties are
 * first accessed, and shared as a read-only list or time.
 */
package com.quarevex.tongits.data.mock

import java.time.LocalDateTime

/**
 * LocalDateTime carries no time zone, so comparisons against it depend on the zone the caller
 * assumes.
 */
val targetDateTime = LocalDateTime.of(2025, 2, 24, 23, 0) // 11:00 PM

/**
 * Each entry is a JSON object string whose activity suffix runs -1 to -4; index 0 holds -1.
 */
val tongitsIngameParams = listOf(
    "{\"activity\":\"tournament_-1\"}",
    "{\"activity\":\"tournament_-2\"}",
    "{\"activity\":\"tournament_-3\"}",
    "{\"activity\":\"tournament_-4\"}"
)
/**
 * timeStamp puts AM/PM before the clock, so sorting these strings places every AM before every PM.
 */
val sampleWinners = listOf(
    TongitsBananzaWinner("hehe", "AM 06:05:02", "Free Win", 50000.0),
    TongitsBananzaWinner("Player123", "AM 06:05:02", "Free Win", 150000.0),
    TongitsBananzaWinner("LuckyStar", "PM 01:15:45", "Mega Win", 75000.0),
    TongitsBananzaWinner("AceGamer", "PM 03:22:10", "Jackpot", 200000.0),
    TongitsBananzaWinner("QueenBee", "AM 09:45:30", "Daily Win", 100000.0)
)


/**
 * Winnings are text with dot separators and a leading sign, shown as stored rather than parsed.
 */
val sampleLeaderBoard = listOf(
    LeaderboardEntry(
        "https://images.example/68f0a35db49e445fa6d6686b1be9b798.webp", "Tongits", "An***Ing", "PM 05:12:23", "+₱ 199.999.99"
    ),
    LeaderboardEntry(
        "https://images.example/30fa748e970f4cb48275584e39ed5337", "Windro...", "NA***lxx", "PM 05:12:23", "+₱ 9.99"
    ),
    LeaderboardEntry(
        "https://images.example/bdb0c309ad2b43d49e31c4fd8cc9c990", "Qddegr...", "12***I", "PM 05:12:23", "+₱ 154.99"
    ),
    LeaderboardEntry(
        "https://albums.example/wvgzithd.png?raw=true", "Tongits", "NA***lxx", "PM 05:12:23", "+₱ 100.555.990"
    )
)


/**
 * The first entry takes every default (buyIn null, matchCount 4); the rest pass prize positionally
 * and override only matchCount.
 */
val mockItem = listOf(
    FreeToWinMock(),
    FreeToWinMock("7,882", matchCount = 3),
    FreeToWinMock("9,882", matchCount = 3),
    FreeToWinMock("9,882", matchCount = 3),
    FreeToWinMock("9,882", matchCount = 3),
    FreeToWinMock("9,882", matchCount = 3),
    FreeToWinMock("882", matchCount = 2)
)

/**
 * 250000000 fits within Int's limit of 2147483647; purchaseAmount is a String, so "0000" keeps its
 * zeros.
 */
val tournamentList = listOf(
    TournamentModel(250000000, "February 19,10:00 PM", 10, "15", "Running"),
    TournamentModel(9, "February 19,10:00 PM", 10, "15", "Registered"),
    TournamentModel(9, "February 19,10:00 PM", 10, "15", "Registered"),
    TournamentModel(9, "February 19,10:00 PM", 10, "15", "Available"),
    TournamentModel(9, "February 19,10:00 PM", 10, "0000", "Available")
)
