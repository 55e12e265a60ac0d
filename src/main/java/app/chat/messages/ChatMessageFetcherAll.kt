/*
 * Returns a visitor's last message, passing no chat id and the flag true.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun chatMessageFetcherAll(visitorId: String): Message? {
    return getLastMessageUseCase.messageRepository.getLastMessage(null, visitorId, true).data
}
