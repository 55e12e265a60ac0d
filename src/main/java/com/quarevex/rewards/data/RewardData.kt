/*
 * One reward entry, in which only amount is reassignable.
 */
package com.quarevex.rewards.data

data class RewardData(
    var amount: String,
    val game: String,
    val description: String,
    val gameID: String,
    val gameType: String,
    val extraParam: String?
)
