/*
 * Serializable Route that carries an integer tab value, with no range check here.
 */
package com.talleren.common

import kotlinx.serialization.Serializable

@Serializable
data class RewardRoute(
    val tab: Int
) : Route
