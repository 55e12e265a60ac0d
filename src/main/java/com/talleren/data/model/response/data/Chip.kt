/*
 * Holds one record of credit amounts, time values, states and identifiers as read-only properties.
 * Amounts are Double, time values stay unparsed strings, and status is an Int while the other
 * state fields are strings. Only platformList may be null.
 */
package com.talleren.data.model.response.data

/**
 * As a data class, two instances with equal fields are equal and share a hashCode, with list
 * fields compared by content. copy() gives a changed variant without altering the original.
 */
data class Chip(
    val activityConfigId: String,
    val activityConfigName: String,
    val alreadyBetCredit: Double,
    val apUserPageState: String,
    val auditWay: String,
    val bornCredit: Double,
    val canWithdraw: Boolean,
    val currentCredit: Double,
    val destroyStatus: String,
    val destroyTime: String,
    val efficientStatus: String,
    val endTime: String,
    val expired: Boolean,
    val loginName: String,
    val platformIdList: List<String>,
    val platformList: List<String>?,
    val receiveStatus: String,
    val receiveTime: String,
    val receiveWay: String,
    val received: Boolean,
    val sceneId: String,
    val startTime: String,
    val status: Int,
    val tenantList: List<String>,
    val userId: String,
    val userPageState: String,
    val voucherConfigId: String,
    val voucherId: String,
    val voucherName: String,
    val voucherType: String
)
