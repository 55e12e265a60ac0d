package com.talleren.data.model.response

/**
 * Only the two platform lists default to empty; every other field must be given when constructing.
 */
data class Statistics(
    val activityConfigName: String,//活动名称
    val alreadyBetCredit: Double,//已晓流水
    val boundsAmount: Double,//赠送金额
    val canWithdraw: Boolean,//能否提现
    val endTime: String,//结束时间
    val minBetAmount: Double,//最低金额
    val platformIdList: List<String>,
    val progressPercentage: Double,//流水完成百分比
    val sceneId: String,
    val startTime: String,//开始时间
    val status: Int,//状态
    val voucherId: String,
    val platformList: List<String> = emptyList(),//游戏
    val disablePlatformList: List<String> = emptyList()//剔除游戏
)
