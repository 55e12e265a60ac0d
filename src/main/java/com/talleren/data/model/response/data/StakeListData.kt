/*
 * Immutable value holder pairing a chip list with available, received and used amounts.
 */
package com.talleren.data.model.response.data

data class StakeListData(
    val availableAmount: Double,
    val chips: List<Chip>,
    val received: Double,
    val used: Double
)
