package com.talleren.data.model.response

/**
 * 平台信息（游戏列表）
 */
data class Platforms(
    val platformId: String = "",
    val platformName: String = ""
)
