/*
 * Stores one message's extras as Gson JSON through the local message source.
 */
package app.chat.messages

import com.zoho.livechat.android.modules.messages.domain.entities.Message

suspend fun updateMessageExtras(chatId: String, id: String, extras: Message.Extras?) {
    // Null extras stay null instead of becoming JSON text.
    val extra = if (extras != null) GsonHolder.gson.toJson(extras) else null
    MessageUtils.syncRepository.value.messagesRepository.getMessageLocalSource().updateExtras(chatId, id, extra)
}
