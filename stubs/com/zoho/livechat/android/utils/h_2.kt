// Stands in for the live-chat SDK's (Mobilisten) end-chat thread (obfuscated utils.h): ends the
// conversation with the given visitor chat id, as missed when the wait ran out.
package com.zoho.livechat.android.utils

import android.content.ContentValues
import app.livechat.init.ConversationSyncer

class h_2(private val visitorId: String?, private val missed: Boolean) : Thread() {
    override fun run() {
        visitorId ?: return
        // Status 3 marks a missed chat, 4 a closed one.
        val values = ContentValues().apply { put("STATUS", if (missed) 3 else 4) }
        ConversationSyncer.database()?.update("SIQ_CONVERSATIONS", values, "VISITORID = ?", arrayOf(visitorId))
    }
}
