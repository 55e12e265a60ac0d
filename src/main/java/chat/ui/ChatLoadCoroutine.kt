/*
 * Prepares a chat screen for display. When the chat or its conversation id is missing, it loads
 * the chat through LiveChatUtil.getChat on the IO dispatcher. It then passes the ids to the view
 * model and finally syncs and finishes the load, in that order.
 */
package chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

    /** Loads the chat and its conversation id when missing, then refreshes the conversation. */
    @Throws(Exception::class)
    suspend fun loadChat(owner: ChatFragment) {
        // A missing chat id stops the load with an exception before any fetch takes place.
        if (owner.chatId == null) throw Exception("Chat id is empty")
        if (owner.convId == null || owner.chat == null) {
            owner.chat =
                withContext(Dispatchers.IO) {
                    LiveChatUtil.getChat(owner.chatId)
                }
            owner.chat?.let { owner.convId = it.convID }
        }
        owner.chatViewModel()
            .setAndRefreshCurrentConversationData(
                owner.convId,
                owner.chatId ?: (
                    owner.chat?.chid
                        ?: "temp_chid"
                ),
            )

        owner.syncChat()
        owner.finishChatLoad()
    }
