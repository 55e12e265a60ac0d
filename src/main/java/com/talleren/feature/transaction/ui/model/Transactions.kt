/*
 * One bill record; unset fields default to zero, empty strings, and bill type "11".
 */
package com.talleren.feature.transaction.ui.model

data class Transactions(
    val amount: Double = 0.0,
    val billDate: String = "",
    val billType: String = "11",
    val businessId: String = "",
    val status: Int = 0,
    val statusDesc: String = "",
    val subType: String = ""
)
