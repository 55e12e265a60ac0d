// Stands in for the live-chat SDK's (Mobilisten) MessageSyncData: whether older messages of a
// conversation are still on the server.
package com.zoho.livechat.android.modules.messages.domain.entities

data class MessageSyncData(val moreDataAvailable: Boolean)
