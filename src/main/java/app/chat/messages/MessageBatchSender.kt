package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

suspend fun sendMessageBatch(defaultDelay: Long?, messages: ArrayList<Message>) {
    run {
        if (defaultDelay == null && messages.any { it.meta?.typingDelay == null }) return@run null
        MessageUtils.chatRepository.value.messagesRepository.saveMessages(messages, true)
        // Each message is flagged for its typing delay (seconds), then the flag is cleared.
        messages.forEach { msg ->
            val chid = msg.chatId
            val msgId = msg.id
            MessageUtils.sessionRepository.value.messagesRepository.getMessageLocalSource().setMessageFlag(chid, msgId, true)
            // typingDelay wins over defaultDelay; if both are null, the batch goes to the handler. A delay of 2
            // becomes 2000 ms.
            val delayInMillis = (msg.meta?.typingDelay ?: defaultDelay!!) * 1000
            // Each suspend runs in turn, so delays of 2 and 3 take 5 seconds in all.
            delay(delayInMillis)
            MessageUtils.sessionRepository.value.messagesRepository.getMessageLocalSource().setMessageFlag(chid, msgId, null)
        }
        Unit
    } ?: messages.forEach { msg ->
        MessageUtils.messageHandler.value(msg, false)
    }
}
