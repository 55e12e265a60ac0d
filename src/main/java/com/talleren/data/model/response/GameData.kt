/*
 * Holds one game's settings, flags, names, image references and maintenance and schedule times as
 * an immutable value; every property has a default, so an instance can be built with no arguments
 * or with only some fields named.
 */
package com.talleren.data.model.response

/**
 * As a data class, equality, hashCode, toString and copy use all 34 properties; gameScore alone is
 * nullable and may hold null despite defaulting to 0, and the time fields are plain strings that
 * nothing here parses.
 */
data class GameData(
    val auditFlag: Int = 0,
    val betNum: Int = 0,
    val flag: Int = 0,
    val gameDesc: String = "",
    val gameId: String = "",
    val gameImage: String = "",
    val gameImageBig: String = "",
    val gameImageNew: String = "",
    val gameScore: Int? = 0,
    val gameType: String = "",
    val gdGameId: String = "",
    val ggr: Long = 0L,
    val hotFlag: Int = 0,
    val id: Int = 0,
    val jackpotFlag: Int = 0,
    val jackpotShowFlag: Int = 0,
    val jsonParam: String = "",
    val maintainEndTime: String = "",
    val maintainStartTime: String = "",
    val nameEn: String = "",
    val nameZh: String = "",
    val newFlag: Int = 0,
    val operatingTime: String = "",
    val operator: String = "",
    val overlayColor: String = "",
    val platformId: String = "",
    val platformName: String = "",
    val platformStatus: Int = 0,
    val pvpFlag: Int = 0,
    val recommendFlag: Int = 0,
    val scheduleEndTime: String = "",
    val scheduleStartTime: String = "",
    val screenFlag: Int = 0,
    val sortNo: Int = 0
)
