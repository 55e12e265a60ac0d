package com.talleren.data.model.response

/**
 * Description ：排行榜配置bean
 */
data class RankingConfigBean(
    val rankName: String = "", //    排行榜名称
    val rankType: Int = 0, //     排行榜类型
    val status: Int = 0, //    状态
    val startTime: String = "", //    开始时间
    val endTime: String = "", //    结束时间
    val resetTime: String = "", //   重置时间
    val rankRules: String = "" //    排行榜规则
)
