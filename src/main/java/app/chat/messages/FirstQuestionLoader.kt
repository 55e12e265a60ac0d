/*
 * Returns the first message of the first list emitted for a chat's Question messages; null when
 * there is no data, no emission or an empty list.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.firstOrNull

suspend fun firstQuestionLoader(chatId: String): Message? {
    val messagesFlow = loadMessagesUseCase.loadMessage(chatId, null, Message.MessageType.Question).data ?: return null
    return messagesFlow.firstOrNull()
        ?.takeIf { it.isNotEmpty() }
        ?.first()
}
