/*
 * Describes one payment channel: min/max limits, first-prefixed limits and amount list, priority,
 * fee, codes and names.
 */
package com.talleren.data.model.response

data class Channels(
    val minAmount: Int,
    val firstMaxAmount: Long,
    val firstMinAmount: Int,
    val priority: Int,
    val firstAmountList: List<String>,
    val payTypeCode: String,
    val payType: Int,
    val payFee: Int,
    val amountList: List<String>,
    val channelName: String,
    val channelEnName: String = "",
    val payid: Long,
    val maxAmount: Long,
    val channelCode: String
)
