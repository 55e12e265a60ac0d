/*
 * Groups a list of bank details with two integer counters, totalcount and success.
 */
package com.talleren.data.model.response

data class BankData(
    val totalcount: Int,
    val success: Int,
    val bankList: List<BankDetails>
)
