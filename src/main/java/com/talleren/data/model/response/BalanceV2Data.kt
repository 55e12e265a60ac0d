/*
 * Combines string balances, a local amount and per-platform balances; every field has a default.
 */
package com.talleren.data.model.response

data class BalanceV2Data(
    val balance: String = "",
    val balanceFlag: Int = 0,
    val localBalance: Double = 0.0,
    val platformBalances: List<PlatformBalance> = ArrayList(),
    val withdrawBal: String = ""
)
