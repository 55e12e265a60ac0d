/*
 * Holds a list of Statistics entries with two bonus totals; every field has a default, so it can
 * be built with no arguments.
 */
package com.talleren.data.model.response

data class StatisticsData(
    val infos: List<Statistics> = listOf(),//赠金列表
    val ongoingBonusAmount: Double = 0.0,//总赠送
    val receivedBonusAmount: Int = 0,//已领取赠送
)
