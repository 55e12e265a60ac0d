/*
 * Holds one ticket's id, name, icon and count; every field defaults to zero or empty.
 */
package com.talleren.data.model.response

data class TicketDetail(
    val ticketId:Int = 0,
    val ticketName:String = "",
    val ticketIcon:String = "",
    val num: Int = 0,
)
