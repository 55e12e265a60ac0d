package app.chat.di

import app.messages.MessageRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/**
 * Use case for sending messages with attachments.
 */
class AttachmentMessageSender(
    
    private val messagesRepository: MessageRepository
) {
    /**
     * Sends a message with attachments.
     *
     * @param id Message ID
     * @param trid Transaction ID
     * @param text Message text
     * @param captionType Caption type
     * @param messageType Message type
     * @param attachment Attachment metadata
     * @param messageExtras Additional message extras
     * @param attachments List of attachments
     * @return the result of sending the message
     */
    suspend fun sendAttachmentMessage(
        id: String?,
        trid: String?,
        text: String?,
        captionType: String?,
        messageType: Message.MessageType,
        attachment: Message.Attachment,
        messageExtras: Message.Extras,
        attachments: List<File>?
    ): Any? {
        // Arguments are positional, so their order must match send. The three nulls and two false
        // flags are fixed here, and both the single attachment and the full list are passed.
        return messagesRepository.sendMessage(
            id,
            trid,
            text,
            captionType,
            null,
            null,
            messageType,
            attachment,
            messageExtras,
            null,
            attachments, // Use provided attachments list
            null,
            false,
            false
        )
    }
}
