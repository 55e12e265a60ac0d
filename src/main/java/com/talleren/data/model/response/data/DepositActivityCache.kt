/*
 * Holds one deposit activity and its DepositTaskResp tasks; every property has a default, so it
 * can be built with no arguments.
 */
package com.talleren.data.model.response.data

/**
 * Only showFlag, taskList and finishDepositFlag are non-null, defaulting to 0, empty and false;
 * the others default to null.
 */
data class DepositActivityCache(
    val activityId: String?= null,
    val activityName: String?= null,
    val activityRule: String?= null,
    val activityType: Int?= null,
    val activityFlag: Long?= null,
    val createTime: String?= null,
    val crowdPack: String?= null,
    val endTime: String?= null,
    val id: Long?= null,
    val labelName: String?= null,
    val productID: String?= null,
    val productName: String?= null,
    val showFlag: Int= 0,
    val startTime: String?= null,
    val status: Long?= null,
    val subTitle: String?= null,
    val taskList: List<DepositTaskResp> = emptyList(),
    val taskReset: String?= null,
    val title: String?= null,
    val updateName: String?= null,
    val finishDepositFlag:Boolean = false,
    val updateTime: String?= null,
)
