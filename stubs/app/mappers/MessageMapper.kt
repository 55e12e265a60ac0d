// Stands in for the live-chat SDK's (Mobilisten) message mappers: server answers and domain
// messages to rows of the local messages store and back. A row keeps the text as {"text": ..}
// (and a bot's cards as its "meta").
package app.mappers

import android.app.Application
import app.common.GsonHolder
import app.config.ConfigStore
import app.messages.mapper.EntityMapper
import app.source.MessageOrigin
import app.time.toFormattedTime
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message

object MessageMapper {
    /** The server's messages as rows of the chat [chatId] (conversation [conversationId]); the visitor's own are marked so. */
    @JvmStatic
    fun toMessageEntities(
        messages: List<MessageResponse>, application: Application?, chat: SalesIQChat?, screenName: String?, conversationId: String?,
        chatId: String?, sequenceId: String?, userId: String?, origin: MessageOrigin,
    ): List<MessageEntity> = messages.map { response ->
        val mine = response.sender == "visitor"
        val text = response.text?.let { JsonObject().apply { addProperty("text", it); response.meta?.let { meta -> add("meta", meta) } }.toString() }
        MessageEntity(
            id = response.clientMessageId ?: response.messageId, wmsid = conversationId ?: chat?.visitorid, chatId = chatId ?: chat?.chid,
            type = response.type ?: Message.MessageType.Text.stringValue, status = Message.MessageStatus.Sent.ordinal,
            messageId = (if (mine) response.clientMessageId else null) ?: response.messageId, message = response.text, messageJson = text,
            messageJsonMin = text, messageSplit = null, userId = userId, visitorName = null, attachments = null, respondedMessage = null,
            session = null, isMyMessage = mine, extras = null,
            time = MessageEntity.Time(response.serverTime, response.serverTime.toFormattedTime(), response.serverTime),
            sender = if (mine) userId else response.sender,
        )
    }

    @JvmStatic
    fun toMessage(entity: MessageEntity, application: Application?, gson: Gson, mustPublishAnnouncement: Boolean, mustPublishFeedback: Boolean,
                  cacheWriter: ((Boolean, String?) -> Boolean)?): Message? = runCatching {
        val text = entity.messageJson?.let { gson.fromJson(it, JsonObject::class.java)?.get("text")?.asString } ?: entity.message
        Message(
            id = entity.messageId ?: return null, acknowledgementKey = entity.id.orEmpty(), chatId = entity.chatId.orEmpty(),
            conversationId = entity.wmsid, content = text,
            messageType = Message.MessageType.entries.firstOrNull { it.stringValue == entity.type } ?: Message.MessageType.Text,
            status = Message.MessageStatus.entries.getOrNull(entity.status ?: -1) ?: Message.MessageStatus.Sent,
            attachment = entity.attachments?.let { gson.fromJson(it, Message.Attachment::class.java) },
            extras = entity.extras?.let { gson.fromJson(it, Message.Extras::class.java) },
            respondedMessage = entity.respondedMessage?.let { gson.fromJson(it, Message.RespondedMessage::class.java) },
            time = Message.Time(entity.time.clientTime, entity.time.formattedTime, serverTime = entity.time.serverTime),
            sender = entity.sender ?: entity.userId,
            meta = entity.messageJson?.let { gson.fromJson(it, JsonObject::class.java)?.get("meta") }?.let { gson.fromJson(it, Message.Meta::class.java) },
        )
    }.getOrNull()

    @JvmStatic
    fun toMessages(entities: List<MessageEntity>, application: Application?, gson: Gson, cacheWriter: ((Boolean, String?) -> Boolean)?): List<Message> =
        entities.mapNotNull { toMessage(it, application, gson, false, false, cacheWriter) }

    /** The message as the local store keeps it, read back (what the store shows for it). */
    @JvmStatic
    fun map(message: Message, application: Application?): Message =
        toMessage(EntityMapper.toEntity(message, GsonHolder.gson, ConfigStore.getCurrentUserId() ?: ""), application, GsonHolder.gson, false, false, null) ?: message
}

fun List<MessageEntity>.mapToMessage(application: Application?, cacheWriter: ((Boolean, String?) -> Boolean)? = null): List<Message> =
    MessageMapper.toMessages(this, application, GsonHolder.gson, cacheWriter)

fun List<MessageEntity>.toMessages(application: Application?, gson: Gson): List<Message> = MessageMapper.toMessages(this, application, gson, null)

fun MessageEntity.toMessage(application: Application?, gson: Gson = GsonHolder.gson, cacheWriter: ((Boolean, String?) -> Boolean)? = null,
                            cacheFilesUpdater: ((Boolean, String?) -> Boolean)? = null): Message? =
    MessageMapper.toMessage(this, application, gson, false, false, cacheWriter ?: cacheFilesUpdater)

fun Message.toEntity(gson: Gson, userId: String): MessageEntity = EntityMapper.toEntity(this, gson, userId)
