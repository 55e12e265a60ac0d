/*
 * Response model holding a single integer balance flag, which has no default value.
 */
package com.talleren.data.model.response

data class RefreshBalanceData(
    val balanceFlag: Int
)
