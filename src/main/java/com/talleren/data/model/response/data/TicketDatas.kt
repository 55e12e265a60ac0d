/*
 * Ticket record whose four fields are all nullable, so readers must handle missing values.
 */
package com.talleren.data.model.response.data

data class TicketDatas(
    val ticketName: String?,
    val propId: Int?,
    val ticketCost: Double?,
    val count: Int?
)
