/*
 * Passes one message to the messages repository's syncMessage, reached through retryPolicy.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class SyncMessage(private val message: Message) {
    suspend fun run() {
        MessageUtils.retryPolicy.value.messagesRepository.syncMessage(message)
    }
}
