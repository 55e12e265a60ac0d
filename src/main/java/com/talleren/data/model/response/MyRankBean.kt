package com.talleren.data.model.response

/**
 * 我的排名信息
 * loginName: 用户名
 * score: 我的积分
 * rank: 名次
 * awardAmount: 奖励金额
 * lastAwardAmount: 上轮奖励金额
 * differenceScore: 积分差
 * ticketDetail: 奖券信息
 */
data class MyRankBean(
    val loginName: String = "",
    val score: String = "",
    val rank: Int = 0,
    var awardAmount: String = "",
    var lastAwardAmount: String = "",
    val differenceScore: String = "",
    val ticketDetail: TicketDetail = TicketDetail()
)
