// Stands in for the live-chat SDK's (Mobilisten) MessageProgress: how far a message's file transfer
// has got.
package com.zoho.livechat.android.modules.messages.domain.entities

data class MessageProgress(val messageId: String, val progress: Int)
