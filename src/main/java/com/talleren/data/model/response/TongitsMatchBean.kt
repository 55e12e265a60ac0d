/*
 * Holds one match entry as a value whose fields all have defaults, so an object can be built from
 * any partial set of values; only totalPrizeNum and usersigin can be reassigned afterwards.
 */
package com.talleren.data.model.response

/**
 * As a data class, equals, hashCode and copy() cover every constructor field; awardType, isHide,
 * starttimeEn, signStartTimeEn, propId and ticketName are nullable, so an explicit null can
 * replace their defaults, and status is "Running" unless another value is given.
 */
data class TongitsMatchBean(
    val awardType: Int? = 0,
    val bigBlind: Int = 0,
    val delayEnterEndTime: Long = 0,
    val earlyEnterTime: Long = 0,
    val gameName: String = "",
    val gameType: String = "",
    val lastUpdateTime: Long = 0,
    val listId: Long = 0,
    val matchId: Long = 0,
    val matchName: String = "",
    val minGuaranteeMoney: Int = 0,
    val openType: Int = 0,
    val prizeRate: Long = 0,
    val rebuyTotalMoney: Long = 0,
    val repeatType: Int = 0,
    val rebuyCount: Int = 0,
    val signNum: Int = 0,
    val signStartTime: Long = 0,
    val signType: Int = 0,
    val signUserNum: Int = 0,
    val startStatus: Int = 0,
    val startTime: Long = 0,
    val startUserNum: Int = 0,
    var totalPrizeNum: String = "",
    val whiteList: String = "",
    val starttimeEn:String? = "",
    val serverTime:Long = 0,
    val countdowntime:Long=0,
    var usersigin:Boolean = false,
    val isHide: Boolean? = false,
    val entertime:Long  = 0,   // 进入的时间
    val signStartTimeEn:String? = "", // 报名开始
    val delaySeconds: Long = 0,
    val propId:String? = "",
    val availableTickets:Long = 0, // 门票
    val ticketName:String? = "",
    val cycleTimeItem: List<TimeSecArry> = mutableListOf(),
    val status: String = "Running",
)
