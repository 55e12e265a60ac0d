/*
 * Bundles WithdrawSwitch entries, PayChannel entries and an amount list that is held as one
 * string.
 */
package com.talleren.data.model.response

data class WithdrawSwitchData(
    val withdrawSwitch: List<WithdrawSwitch>,
    val channels: List<PayChannel>,
    val amountList : String
)
