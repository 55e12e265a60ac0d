/*
 * Sends a local "receivelivechat" broadcast that asks receivers to refresh the chat with the given
 * id.
 */
package app.chat.tasks

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.livechat.init.InitHelper

suspend fun broadcastChatRefresh(chatId: String?) {
    // A null id sends no broadcast.
    if (chatId != null) {
        // This throws if InitHelper has no application set.
        val context = InitHelper.getApplication()!!
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "refreshchat")
        intent.putExtra("chid", chatId)
        broadcastManager.sendBroadcast(intent)
    }
}
