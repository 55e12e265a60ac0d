/*
 * Deletes a chat's messages of the given type through the local data source.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun pendingMessageSender(chatId: String, messageType: Message.MessageType) {
    deleteMessagesUseCase.messageRepository.localDataSource.deleteMessagesOfType(chatId, messageType)
}
