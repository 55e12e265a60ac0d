/*
 * Holds one bet-history row plus the paging figures of the page it came from, with every field
 * defaulted so an instance can be built without arguments.
 */
package com.talleren.data.mapper.model

import com.talleren.data.utils.extractTime

data class BetHistories(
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
    val winOrLose: Double = 0.0,
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val totalPage: Int = 0,
    val totalRow: Int = 0,
    val isRequst: Boolean = false
) {
    /**
     * Set in the initializer, so copy() with a new betTime recomputes it, but it takes no part in
     * equals or hashCode.
     */
    val betExtractedTime: String = extractTime(this.betTime)
}
