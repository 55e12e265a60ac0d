/*
 * Finds a chat by any of its ids and builds its visitor chat object only if it exists. It then
 * passes both, possibly null, with the callback to handleChatLookup on the main thread.
 */
package app.chat.tasks

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.StartChatListener

private suspend fun ChatLookupTask(chatId: String, callback: StartChatListener?) {
    val chat = LiveChatUtil.getChatWithAnyId(chatId)
    val value = if (chat != null) LiveChatUtil.getVisitorChatObject(chat) else null

    withContext(Dispatchers.Main) {
        handleChatLookup(chat, callback, value)
    }
}
