/*
 * Response model for locked deposit rewards, where every field is nullable and has no default.
 */
package com.talleren.data.model.response.data

data class LockedDepositReward(
    val existAwardFlag: Boolean?,
    val bonusCredit: Double?,
    val wagerRewards: Double?,
    val giftBox: Int?,
    val ticketDataList: List<TicketDatas>?
)
