/*
 * Holds one record as an immutable value with no logic of its own. Every property has a default,
 * so an instance can be built from any subset of the fields.
 */
package com.talleren.data.model.response

/**
 * Since every property has a default, Chips() compiles and gives empty strings, 0.0 for the three
 * Double fields, false for the three Boolean fields, 0 for status and empty lists. Being a data
 * class, it compares by all properties, and copy(currentCredit = 5.0) changes only that field.
 */
data class Chips
(
    val activityConfigId: String =  "",
    val activityConfigName: String =  "",
    val alreadyBetCredit: Double =  0.0,
    val apUserPageState: String =  "",
    val auditWay: String =  "",
    val bornCredit: Double =  0.0,
    val canWithdraw: Boolean =  false,
    val currentCredit: Double =  0.0,
    val destroyStatus: String =  "",
    val destroyTime: String =  "",
    val efficientStatus: String =  "",
    val endTime: String =  "",
    val expired: Boolean =  false,
    val loginName: String =  "",
    val platformIdList: List<String> =  listOf(),
    val platformList: List<String> =  emptyList<String>(),
    val disablePlatformList: List<String> =  listOf(),
    val receiveStatus: String =  "",
    val receiveTime: String =  "",
    val receiveWay: String =  "",
    val received: Boolean =  false,
    val sceneId: String =  "",
    val startTime: String =  "",
    val status: Int = 0,
    val tenantList: List<String> =  listOf(),
    val userId: String =  "",
    val userPageState: String =  "",
    val voucherConfigId: String =  "",
    val voucherId: String =  "",
    val voucherName: String =  "",
    val voucherType: String =  ""
)
