/*
 * Every field has a default, so the class can be built with no arguments: false, zero values and
 * an empty ticket list.
 */
package com.talleren.data.model.response

import com.talleren.data.model.response.data.TicketDatas

data class DepositRewardsData(
    val existAwardFlag: Boolean = false,
    val bonusCredit: Double = 0.0,
    val wagerRewards: Double = 0.0,
    val giftBox: Int = 0,
    val ticketDataList: List<TicketDatas> = listOf()
)
