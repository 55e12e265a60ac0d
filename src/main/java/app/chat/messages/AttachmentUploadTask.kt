/*
 * Sends an attachment message by passing every argument straight to attachmentMessageSender,
 * wrapping the optional file into a one-element list, or null when no file is given.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

suspend fun attachmentUploadTask(
    visitorId: String,
    uniqueId: String,
    message: String,
    chid: String,
    messageType: Message.MessageType,
    attachment: Message.Attachment,
    extras: Message.Extras,
    file: File?
) {
    attachmentMessageSender.sendAttachmentMessage(
        visitorId,
        uniqueId,
        message,
        chid,
        messageType,
        attachment,
        extras,
        file?.let { listOf(it) }
    )
}
