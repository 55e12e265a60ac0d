package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * No message id: keyed by chatId and type; status may be null.
 */
suspend fun updateMessageVote(chatId: String, type: Message.e_2, status: Message.d_2?) {
    MessageUtils.userRepository.value.messagesRepository.getMessageLocalSource().updateVote(chatId, type, status)
}
