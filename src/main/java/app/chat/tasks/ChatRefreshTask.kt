/*
 * Saves the visitor draft for the conversation through the draft use case's repository. Only after
 * that save returns does it broadcast a refresh of that conversation on the main thread.
 */
package app.chat.tasks

import usecases.LoadDraftMessageIntoConversationFromFormsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChatRefreshTask(conversationId: String?) {
    val loadDraftUseCase = TriggerChatUtil.chatSessionLazy.value as LoadDraftMessageIntoConversationFromFormsUseCase
    val result = loadDraftUseCase.repository.saveVisitorDraft(conversationId)

    withContext(Dispatchers.Main) {
        broadcastChatRefresh(conversationId)
    }
}
