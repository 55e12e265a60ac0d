// Stands in for the live-chat SDK's (Mobilisten) MessageEntity: one row of the SDK's local
// messages table.
package com.zoho.livechat.android.modules.messages.data.local.entities

data class MessageEntity(
    val id: String?,
    val wmsid: String?,
    val chatId: String?,
    val type: String?,
    val status: Int?,
    val messageId: String?,
    val message: String?,
    val messageJson: String?,
    val messageJsonMin: String?,
    val messageSplit: String?,
    val userId: String?,
    val visitorName: String?,
    val attachments: String?,
    val respondedMessage: String?,
    val session: String?,
    val isMyMessage: Boolean,
    val extras: String?,
    val time: Time,
    val isRead: Boolean = false,
    /** The sender's id on the chat server (null for the visitor's own messages). */
    val sender: String? = null,
) {
    data class Time(val clientTime: Long, val formattedTime: String?, val serverTime: Long = -1L)
}
