/*
 * Stores one message's responded message as Gson JSON through the local message source.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun updateRespondedMessage(chatId: String, id: String, currentMessage: Message.RespondedMessage?) {
    // Gson writes a null currentMessage as the text null, not as a null value.
    val respondedMessageString = GsonHolder.gson.toJson(currentMessage)
    MessageUtils.draftRepository.value.messagesRepository.getMessageLocalSource().updateRespondedMessage(chatId, id, respondedMessageString)
}
