// Stands in for the live-chat SDK's (Mobilisten) SalesIQChat model: one conversation as the SDK
// keeps it on the device.
package com.zoho.livechat.android.models

class SalesIQChat(
    /** The chat id. */
    var chid: String?,
    /** The conversation's id on the chat server (the visitor chat id). */
    var visitorid: String?,
    /** The chat's state code (1 and 5 are the waiting states). */
    var status: Int,
) {
    /** When the waiting timer started, in milliseconds; 0 when it never started. */
    var waitingTimerStartTime: Long = 0L

    /** The visitor's first message, which the chat window lists the chat by. */
    var question: String? = null

    /** Whether the chat shows its queue position instead of a waiting timer. */
    var showQueue: Boolean = false

    fun canShowQueue(): Boolean = showQueue

    /** When the chat ended, in milliseconds; 0 while it has not. */
    var endTime: Long = 0L

    fun getChatEndTime(): Long = endTime
}
