package com.talleren.data.model.response

/**
 * Description ：排行榜实体bean
 */
data class RankingListBean(
    val loginName: String = "", //    用户登录名
    val score: String = "", //    积分
    val rank: Int = 0, //    排名
    var awardAmount: String = "", //    派奖金额
    val avatarUrl: String = "", // 头像url
    val customerId: String = "",
    val ticketDetail: TicketDetail = TicketDetail(),
    val rankRules: String = "", // 排行榜规则
)
