/*
 * Pairs a bill's amount, date, type and status with paging counters; the constructor then computes
 * billExtractedTime once by passing billDate to extractTime.
 */
package com.talleren.data.mapper.model

import com.talleren.data.utils.extractTime

/**
 * Every parameter has a default, so the class can be built with no arguments.
 */
data class Transactions(
    val amount: Double = 0.0,
    val billDate: String = "",
    val billType: String = "",
    val businessId: String = "",
    val lang: String = "",
    val status: Int = 0,
    val statusDesc: String? = null,
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val totalPage: Int = 0,
    val totalRow: Int = 0,
    val isRequst : Boolean = false
) {
    // Derived from billDate; not part of equals, hashCode or copy
    val billExtractedTime: String = extractTime(billDate)
}
