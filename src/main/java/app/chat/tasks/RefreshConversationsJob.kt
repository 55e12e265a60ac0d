package app.chat.tasks

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the conversation list on the IO dispatcher and publishes it to
 * [ConversationsViewModel.conversationsLive].
 */
internal suspend fun ConversationsViewModel.refreshConversations(chatId: String) {
    val list = withContext(Dispatchers.IO) { loadConversations(chatId) }
    // Runs after withContext returns, back on the caller's dispatcher. LiveData.setValue requires
    // the main thread, so callers must be on it.
    conversationsLive.setValue(list)
}
