/*
 * Holds one payment channel's names, images, ordering, status, tag, deposit text and level, every
 * field having a default.
 */
package com.talleren.data.model.response

data class PayChannel(
    val channelEnName: String = "",
    val channelName: String = "",
    val channelPic1: String = "",
    val channelPic2: String = "",
    val channelSort: Int = 0,
    val channelStatus: Int = 0,
    val channelTagName: String = "",
    val channelTypeMark: String = "",
    val depositInfo: String = "",
    val depositShowFlag: Int = 0,
    val id: Int = 0,
    val level: Int = 0,
    val productName: String = "",
    val minValue: Int? = null,
    val maxValue: Long? = null
)
