package app.chat.tasks

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.livechat.init.InitHelper

/**
 * A null chatId sends nothing; otherwise receivers get "refreshchat" with the chat id.
 */
suspend fun broadcastChatRefresh(chatId: String?) {
    if (chatId != null) {
        val context = InitHelper.getApplication()!!
        val lbm = LocalBroadcastManager.getInstance(context)
        val i = Intent("receivelivechat")
        i.putExtra("message", "refreshchat")
        i.putExtra("chid", chatId)
        lbm.sendBroadcast(i)
    }
}
