/*
 * Wraps one page of Transaction items; only pageNo and totalPage can be reassigned.
 */
package com.talleren.data.model.response

data class TransactionData(
    val data: List<Transaction> = emptyList(),
    var pageNo: Int = 0,
    val pageSize: Int = 0,
    var totalPage: Int = 0,
    val totalRow: Int = 0
)
