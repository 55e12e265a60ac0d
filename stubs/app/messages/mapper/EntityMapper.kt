// Stands in for the live-chat SDK's (Mobilisten) domain-message to message-row mapper.
package app.messages.mapper

import app.time.toFormattedTime
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message

object EntityMapper {
    @JvmStatic
    fun toEntity(message: Message, gson: Gson, currentUserId: String): MessageEntity {
        val text = message.content?.let { JsonObject().apply { addProperty("text", it) }.toString() }
        val mine = message.sender == null || message.sender == currentUserId
        return MessageEntity(
            id = message.acknowledgementKey, wmsid = message.conversationId, chatId = message.chatId, type = message.messageType.stringValue,
            status = message.status.ordinal, messageId = message.id, message = message.content, messageJson = text, messageJsonMin = text,
            messageSplit = null, userId = currentUserId, visitorName = null, attachments = message.attachment?.let { gson.toJson(it) },
            respondedMessage = message.respondedMessage?.let { gson.toJson(it) }, session = null, isMyMessage = mine,
            extras = message.extras?.let { gson.toJson(it) },
            time = MessageEntity.Time(message.time.clientTime, message.time.formattedClientTime ?: message.time.clientTime.toFormattedTime(), message.time.serverTime),
            sender = message.sender,
        )
    }
}
