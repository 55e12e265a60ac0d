/*
 * All fields have defaults, so ListAndBalanceData() yields zero amounts, no chips and a default
 * Balance.
 */
package com.talleren.data.model.response

data class ListAndBalanceData(
    val availableAmount: Double = 0.0,
    val balance: Balance = Balance(),
    val chips: List<Chips> = listOf(),
    val received: Int = 0,
    val used: Double = 0.0
)
