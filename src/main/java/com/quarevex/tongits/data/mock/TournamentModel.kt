/*
 * Holds one tournament row; price and player count are Ints, the rest strings.
 */
package com.quarevex.tongits.data.mock

data class TournamentModel(
    val tournamentPrice: Int,
    val date: String,
    val playerCount: Int,
    val purchaseAmount: String,
    val status: String
)
