/*
 * Returns the last message for one chat and visitor, or null without data.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun chatMessageFetcher(chatId: String, visitorId: String): Message? {
    return getLastMessageUseCase.messageRepository.getLastMessage(chatId, visitorId, false).data
}
