/*
 * Holds one leaderboard row; all five fields are preformatted display strings.
 */
package com.quarevex.tongits.data.mock

data class LeaderboardEntry(
    val gameIcon: String,
    val gameName: String,
    val playerName: String,
    val rankingTime: String,
    val winnings: String
)
