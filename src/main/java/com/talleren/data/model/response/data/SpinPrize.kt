/*
 * Describes one prize: tag, ids, value, probability, type, subtype and limit.
 */
package com.talleren.data.model.response.data

/**
 * Every field is nullable and defaults to null.
 */
data class SpinPrize(
    val prizeTag: String? = null,
    val prizeId: String? = null,
    val prizeValue: Long? = null,
    val probability: Double? = null,
    val prizeType: Long? = null,
    val limit: Long? = null,
    val prizeIdentify: String? = null,
    val prizeSubType: Long? = null,
)
