/*
 * Writes the given status for one message, keyed by chatId and id, to the local source.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun updateMessageFlag(chatId: String, id: String, status: Message.MessageStatus) {
    MessageUtils.userRepository.value.messagesRepository.getMessageLocalSource().updateMessageStatus(chatId, id, status)
}
