package app.chat.di

import app.messages.MessageMapper
import app.messages.MessageRepository
import app.result.Result
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Use case for fetching a single message by ID.
 * Reads the message from the local source and maps it on success.
 */
class MessageFetchUseCase(
    
    private val messagesRepository: MessageRepository
) {
    /**
     * Loads a single message by chat ID and message ID.
     *
     * @param chatId Chat ID
     * @param messageId Message ID
     * @param messageType type of the message to look up
     * @return Result with the mapped message, or the unsuccessful local result
     */
    fun loadMessage(
        chatId: String,
        messageId: String,
        messageType: Message.MessageType
    ): Result<Message> {
        // Only the local source is read here, and nothing is fetched from elsewhere when the
        // lookup fails.
        val localResult = messagesRepository.messageLocalSource.getMessage(chatId, messageId, messageType)
        
        if (localResult.isSuccess()) {
            val localMessage = localResult.getOrNull()
            // Mapping runs only on success, using the message taken from that same result.
            return localResult.map(MessageMapper(localMessage, messagesRepository, 2))
        }
        
        // An unsuccessful result is returned as is, without mapping.
        return localResult
    }
}
