/*
 * Sends a message and its fromClick flag directly to the attachment repository's updateMessage.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class UpdateMessage(private val message: Message, private val fromClick: Boolean) {
    suspend fun run() {
        MessageUtils.attachmentRepository.value.updateMessage(message, fromClick)
    }
}
