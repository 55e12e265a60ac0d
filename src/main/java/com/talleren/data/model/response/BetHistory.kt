/*
 * Holds one bet record: money amounts as Double, bet and payout times as strings, and play type
 * and status as integer codes.
 */
package com.talleren.data.model.response

/**
 * Every property has a default, so an instance can be built from any subset of fields.
 */
data class BetHistory(
    val betAmount: Double = 0.0,
    val betTime: String = "",
    val billNo: String = "",
    val branchName: String = "",
    val gameKind: String = "",
    val gameName: String = "",
    val gameType: String = "",
    val gmCode: String = "",
    val payoutAmount: Double = 0.0,
    val payoutTime: String = "",
    val platformId: String = "",
    val playType: Int = 0,
    val playTypeName: String = "",
    val remainAmount: Double = 0.0,
    val status: Int = 0,
    val validAmount: Double = 0.0,
    val winOrLose: Double = 0.0
)
