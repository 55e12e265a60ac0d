package com.talleren.data.model.response

/**
 * 平台信息（游戏列表）
 */
data class PlatformInfo(
    val gameKind: String = "",
    val gameKindName: String = "",
    val platformId: String = "",
    val platformName: String = "",
    val gameId: String = "",
    val gameIdName: String = ""
)
