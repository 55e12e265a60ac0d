/*
 * Holds a time window and an interval, all in seconds; every field defaults to zero.
 */
package com.talleren.data.model.response

data class TimeSecArry(
    val startTimeSec:Long = 0,//红包开始领取时间戳
    val finishTimeSec:Long = 0,//红包结束领取时间戳
    val intervalSec:Int = 0,//可领取时间点间隔，单位秒
)
