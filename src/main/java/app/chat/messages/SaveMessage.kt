/*
 * Saves one message through the attachment repository, always with fromClick set to false.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class SaveMessage(private val message: Message) {
    suspend fun run() =
        MessageUtils.attachmentRepository.value.updateMessage(message, fromClick = false)
}
