/*
 * Serializable Route carrying a ticket type and voucher id; both are required and non-null.
 */
package com.talleren.common

import com.talleren.data.enums.GameListTicketType
import kotlinx.serialization.Serializable

@Serializable
data class GameListRoute(
    val ticketType: GameListTicketType,
    val voucherId: String,
) : Route
