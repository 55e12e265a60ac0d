/*
 * Holds one page of BetHistory records with its page number, page size and totals, all defaulting
 * to empty or zero.
 */
package com.talleren.data.model.response

data class BetHistoryData(
    val data: List<BetHistory> = emptyList(),
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val totalPage: Int = 0,
    val totalRow: Int = 0
)
