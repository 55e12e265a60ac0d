package app.chat.di

import app.messages.MessageRepository
import app.common.GsonHolder
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import app.messages.mapper.EntityMapper
import app.config.ConfigStore

/**
 * Use case for updating an existing message.
 * Converts the message to its stored form and saves it in the local source.
 */
class MessageUpdater(
    
    private val messagesRepository: MessageRepository
) {
    /**
     * Updates an existing message in the repository.
     *
     * @param message Message instance to save
     * @param shouldSync flag passed on to the local source together with the message
     */
    suspend fun updateMessage(message: Message, shouldSync: Boolean) {
        // A null session id is replaced with an empty string so the entity can still be built.
        // shouldSync is passed to save unchanged.
        messagesRepository.messageLocalSource.insertMessage(
            EntityMapper.toEntity(
                message,
                GsonHolder.gson,
                ConfigStore.getSessionId() ?: ""
            ), shouldSync
        )
    }
}
