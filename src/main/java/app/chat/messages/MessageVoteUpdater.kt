/*
 * Passes a chat's message type and nullable status to the local source's vote update.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun updateMessageVote(chatId: String, type: Message.MessageType, status: Message.MessageStatus?) {
    MessageUtils.userRepository.value.messagesRepository.getMessageLocalSource().updateVote(chatId, type, status)
}
