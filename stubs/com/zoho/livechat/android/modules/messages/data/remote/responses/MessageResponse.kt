// Stands in for the live-chat SDK's (Mobilisten) MessageResponse: one message as the chat server
// sends it.
package com.zoho.livechat.android.modules.messages.data.remote.responses

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("id") val messageId: String?,
    @SerializedName("sequence_id") val sequenceId: Long?,
    @SerializedName("time") val serverTime: Long,
    /** "visitor" for the visitor's own messages, else the agent or bot who wrote it. */
    val sender: String? = null,
    val text: String? = null,
    /** The id the visitor's device gave the message when it sent it. */
    @SerializedName("clientId") val clientMessageId: String? = null,
    /** A bot's cards (Message.Meta as JSON), or null. */
    val meta: com.google.gson.JsonObject? = null,
    /** The message's type ("text", "image", "file", ...). */
    val type: String? = null,
)
