/*
 * Sets on each chat the first loaded message whose chatId equals the chat's chid, and returns the
 * same chat objects, in the same order, in a new list.
 */
package app.chat.tasks

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.chat.di.MessagesRepositoryHolderK

private suspend fun ChatLastMessageAttach(chats: ArrayList<SalesIQChat>): ArrayList<SalesIQChat> {
    val sessionRepo = TriggerChatUtil.sessionLazy.value as MessagesRepositoryHolderK
    val result = sessionRepo.messagesRepository.getAllMessages()
    val allMessages = result.getData() as List<Message>?

    val output = ArrayList<SalesIQChat>(chats.size)
    // Chats are changed in place. A chat with no matching message, or every chat when the
    // repository gives null data, keeps its previous lastMessage.
    for (chat in chats) {
        if (allMessages != null) {
            val match = allMessages.firstOrNull { chat.chid == it.chatId }
            if (match != null) {
                chat.lastMessage = match
            }
        }
        output.add(chat)
    }
    return output
}
