// Stands in for the live-chat SDK's (Mobilisten) MessageResponse: one message as the chat server
// sends it.
package com.zoho.livechat.android.modules.messages.data.remote.responses

data class MessageResponse(val messageId: String?, val sequenceId: Long?, val serverTime: Long)
