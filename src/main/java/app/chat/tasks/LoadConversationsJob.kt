package app.chat.tasks

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Fetches the conversations and merges them with the locally stored ones for [chatId];
 * yields an empty list when the fetch returns no data.
 */
internal suspend fun ConversationsViewModel.loadConversations(chatId: String): List<SalesIQChat> {
    val repository = messagesRepositoryLazy.value.messagesRepository
    val conversations = repository.fetchConversations()
    // A failed fetch gives null, so the result is an empty list rather than the local
    // conversations alone.
    val list = conversations.getOrNull()
    val fromRemote = list?.let {
        // Local conversations are read only when the fetch succeeded.
        val localConversations = LiveChatUtil.getConversations(chatId)
        mergeConversations(it, localConversations)
    }
    return fromRemote ?: emptyList()
}
