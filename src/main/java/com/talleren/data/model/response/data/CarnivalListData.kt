/*
 * Holds one carnival activity response as an immutable value: its timing, reward amounts, task
 * lists and display material.
 */
package com.talleren.data.model.response.data

/**
 * Only subTitle is nullable; the expiry is a Long, the start and end times are Strings, and the
 * two task lists are stored separately rather than one being computed from the other.
 */
data class CarnivalListData(
    val actExpireTime: Long,
    val activityEndTime: String,
    val activityName: String,
    val activityRule: String,
    val activityStartTime: String,
    val bonusCreditAmount: Int,
    val boundsAmount: Int,
    val carnivalTasks: List<CarnivalTask>,
    val carnivalTasksBySort: List<CarnivalTask>,
    val countdown: Int,
    val displayArea: String,
    val material: String,
    val materialDetail: MaterialDetail,
    val receivedAmount: Int,
    val showTaskCount: Int,
    val subTitle: String?,
    val tickets: Int,
    val unReceivedAmount: Int,
    val viewAllFlag: Int,
    val wagerRewardAmount: Int
)
