/*
 * Holds one prize with its icon and separator.
 */
package com.talleren.data.model.response.data

/**
 * Defaults are empty or zero, except prizeValue, which is null.
 */
data class SpinWheelData(
    val prizeTag: String = "",
    val prizeId: String = "",
    val prizeValue: Long? = null,
    val probability: Double = 0.0,
    val prizeType: Int = 0,
    val limit: Long = 0,
    val prizeIdentity: String = "",
    val prizeSubType: Int = 0,
    val prizeIcon: String = "",
    val separator: Int? = 0,
)
