/*
 * Immutable record of one benefit entry: name, amount, withdrawability flag, receive time, integer
 * status code and voucher id.
 */
package com.talleren.data.model.response.data

data class StatisticDetailsData(
    val benefitName: String,
    val boundsAmount: Double,
    val canWithdraw: Boolean,
    val receiveTime: String,
    val status: Int,
    val voucherId: String
)
