// Stands in for the live-chat SDK's (Mobilisten) end-chat thread (obfuscated utils.h): ends the
// conversation with the given visitor chat id, as missed when the wait ran out.
package com.zoho.livechat.android.utils

class h_2(private val visitorId: String?, private val missed: Boolean) : Thread() {
    override fun run() {
        // Status 3 marks a missed chat, 4 a closed one.
        LiveChatUtil.chats.values.filter { it.visitorid == visitorId }.forEach { it.status = if (missed) 3 else 4 }
    }
}
