/*
 * Reports a chat's last message as read through store, but only if the chat has a visitor id, the
 * message is an unread non-bot one, and the chat is the active session's chat with a status other
 * than 3 or 4.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import session.ChatSessionState

suspend fun unreadMessageMarker(chid: String) {
    val chat = LiveChatUtil.getChat(chid)
    val lastMessage: Message? = getLastMessageUseCase.messageRepository.getLastMessage(null, chid, false).data
    if (chat?.visitorid != null && lastMessage != null) {
        // A null sender also skips marking, and a null isRead counts as unread.
        if (lastMessage.sender?.startsWith("$") == false && !lastMessage.isBot && lastMessage.isRead != true) {
            if (ChatSessionState.isActive && chat.chid == ChatSessionState.activeChatId &&
                (chat.status != 4) && (chat.status != 3)) {
                store.readMessage(chat.visitorid!!, lastMessage.uniqueID)
            }
        }
    }
}
