// Stands in for the live-chat SDK's (Mobilisten) local messages store (its Room table of message
// rows): the rows are kept per chat and message id while the process lives; readers of a flow see
// every change.
package app.local

import android.app.Application
import app.common.GsonHolder
import app.config.ConfigStore
import app.mappers.mapToMessage
import app.messages.mapper.EntityMapper
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class MessageLocalSource private constructor(val application: Application?) {
    /** All rows, in the order they were first stored. */
    private val rows = MutableStateFlow<List<MessageEntity>>(emptyList())

    /** Rows flagged while their typing delay runs. */
    private val flagged = HashMap<String, Boolean>()

    private fun sameRow(a: MessageEntity, b: MessageEntity) = a.chatId == b.chatId && a.messageId == b.messageId

    private fun ordered(list: List<MessageEntity>) = list.sortedBy { it.time.serverTime.takeIf { t -> t > 0 } ?: it.time.clientTime }

    @Synchronized
    private fun update(change: (List<MessageEntity>) -> List<MessageEntity>) {
        rows.value = change(rows.value)
    }

    private fun inChat(chatId: String?) = rows.value.filter { chatId == null || it.chatId == chatId }

    private fun Message.MessageType?.matches(row: MessageEntity) = this == null || row.type == stringValue

    /** Stores the row, replacing the one with the same chat and message id (whose attachment and local file it keeps when the new row has none). */
    suspend fun insertMessage(entity: MessageEntity, reflectChange: Boolean): SalesIQResult<Unit> {
        update { list ->
            if (list.any { sameRow(it, entity) }) list.map { if (sameRow(it, entity)) entity.copy(attachments = entity.attachments ?: it.attachments, extras = entity.extras ?: it.extras) else it }
            else list + entity
        }
        return SalesIQResult.success(Unit)
    }

    suspend fun insertMessages(entities: List<MessageEntity>) = entities.forEach { insertMessage(it, true) }

    suspend fun updateMessage(entity: MessageEntity, reflectChange: Boolean) = insertMessage(entity, reflectChange)

    suspend fun saveMessages(messages: List<Message>) = messages.forEach { message ->
        insertMessage(EntityMapper.toEntity(message, GsonHolder.gson, ConfigStore.getCurrentUserId() ?: ""), true)
    }

    suspend fun updateMessageStatus(chatId: String?, messageId: String?, status: Message.MessageStatus) =
        update { list -> list.map { if (it.chatId == chatId && it.messageId == messageId) it.copy(status = status.ordinal) else it } }

    suspend fun updateMessagesStatus(chatId: String?, messageIds: List<String>, status: Message.MessageStatus) =
        messageIds.forEach { updateMessageStatus(chatId, it, status) }

    /** The row found by chat (or conversation) and message id; [id] matches the row's own id. */
    suspend fun getMessage(chatId: String?, conversationId: String?, id: String?, messageId: String?, acknowledgementKey: String? = null): SalesIQResult<MessageEntity?> =
        SalesIQResult.success(rows.value.firstOrNull {
            (chatId == null || it.chatId == chatId || it.wmsid == chatId) && (conversationId == null || it.wmsid == conversationId) &&
                (id == null || it.id == id) && (messageId == null || it.messageId == messageId) && (acknowledgementKey == null || it.id == acknowledgementKey)
        })

    suspend fun getLocalMessage(chatId: String?, messageId: String?): SalesIQResult<MessageEntity?> = getMessage(chatId, null, null, messageId)

    suspend fun getMessages(messageIds: List<String>): List<MessageEntity> = rows.value.filter { it.messageId in messageIds }

    suspend fun getMessagesByIds(messageIds: List<String>): List<MessageEntity> = getMessages(messageIds)

    /** The chat's rows of a type (or all) as they change; [messageId] narrows them to one. */
    fun getMessages(messageId: String?, chatId: String?, messageType: Message.MessageType?): SalesIQResult<Flow<List<MessageEntity>>> =
        SalesIQResult.success(rows.map { list -> ordered(list.filter { (chatId == null || it.chatId == chatId) && (messageId == null || it.messageId == messageId) && messageType.matches(it) }) })

    fun getMessagesFlow(messageId: String?, chatId: String?, messageType: Message.MessageType?) = getMessages(messageId, chatId, messageType)

    /** The feedback rows stored for the acknowledgement key (or chat). */
    fun feedbackEntityById(acknowledgementKey: String?, sessionId: String?, type: Message.MessageType): SalesIQResult<Flow<List<MessageEntity>>> =
        SalesIQResult.success(rows.map { list -> list.filter { (it.id == acknowledgementKey || it.chatId == sessionId) && type.matches(it) } })

    /** The chat's messages as they change. */
    fun loadMessages(chatId: String?, screenName: String?): SalesIQResult<Flow<List<Message>>> =
        SalesIQResult.success(rows.map { ordered(it.filter { row -> row.chatId == chatId }).mapToMessage(application) })

    suspend fun countMessages(chatId: String?, messageType: Message.MessageType?): SalesIQResult<Int?> =
        SalesIQResult.success(inChat(chatId).count { messageType.matches(it) })

    suspend fun hasMessage(chatId: String?, messageId: String): SalesIQResult<Boolean> =
        SalesIQResult.success(rows.value.any { it.chatId == chatId && it.messageId == messageId })

    suspend fun getLastMessage(chatId: String?): SalesIQResult<MessageEntity?> = SalesIQResult.success(ordered(inChat(chatId)).lastOrNull())

    suspend fun getLastMessageByChatId(chatId: String) = getLastMessage(chatId)

    suspend fun getLastMessageByChatIdNoCache(chatId: String) = getLastMessage(chatId)

    suspend fun getLastMessageByAcknowledgementKey(key: String): SalesIQResult<MessageEntity?> =
        SalesIQResult.success(ordered(rows.value.filter { it.id == key }).lastOrNull())

    suspend fun getLastMessageByAcknowledgementKeyNoCache(key: String) = getLastMessageByAcknowledgementKey(key)

    suspend fun getLatestMessageTime(chatId: String?): SalesIQResult<Long?> =
        SalesIQResult.success(inChat(chatId).maxOfOrNull { it.time.serverTime }?.takeIf { it > 0 })

    suspend fun getAllMessages(): SalesIQResult<List<MessageEntity>> = SalesIQResult.success(ordered(rows.value))

    suspend fun getEdgeMessage(chatId: String?, conversationId: String?, top: Boolean): SalesIQResult<MessageEntity?> =
        ordered(inChat(chatId).filter { conversationId == null || it.wmsid == conversationId }).let { SalesIQResult.success(if (top) it.firstOrNull() else it.lastOrNull()) }

    suspend fun getTempRows(acknowledgementKey: String): List<MessageEntity> = rows.value.filter { it.id == acknowledgementKey }

    suspend fun getDownloadedMessages(chatId: String?, conversationId: String?, types: List<Message.MessageType>): List<MessageEntity> =
        inChat(chatId).filter { row -> types.any { it.matches(row) } && (conversationId == null || row.wmsid == conversationId) }

    suspend fun getVisitorWmsId(wmsId: String, userId: String, sessionId: String): SalesIQResult<Pair<String?, Boolean>>? =
        rows.value.firstOrNull { it.chatId == sessionId && it.userId == userId }?.let { SalesIQResult.success(it.wmsid to (it.wmsid == wmsId)) }

    suspend fun markRead(sessionId: String?, chatId: String?, messageId: String?, readReceipt: Boolean) =
        update { list -> list.map { if (it.chatId == chatId && it.messageId == messageId) it.copy(isRead = readReceipt) else it } }

    fun setMessageFlag(chatId: String?, messageId: String?, flag: Boolean?) {
        synchronized(flagged) { if (flag == null) flagged.remove("$chatId/$messageId") else flagged["$chatId/$messageId"] = flag }
    }

    suspend fun deleteMessage(chatId: String?, messageId: String?): SalesIQResult<Unit> {
        update { list -> list.filterNot { it.chatId == chatId && it.messageId == messageId } }
        return SalesIQResult.success(Unit)
    }

    suspend fun deleteMessages(chatId: String?, messageIds: List<String>) = messageIds.forEach { deleteMessage(chatId, it) }

    suspend fun deleteChainedMessages(chatId: String?, messageIds: List<String>) = deleteMessages(chatId, messageIds)

    suspend fun deleteMessagesOfType(chatId: String?, type: Message.MessageType) =
        update { list -> list.filterNot { it.chatId == chatId && type.matches(it) } }

    /** Deletes the rows of a conversation the server no longer has. */
    suspend fun deleteMessagesById(conversationId: String?) = update { list -> list.filterNot { it.wmsid == conversationId } }

    /** The SDK marks rows whose server time is not yet synced; the rows here carry no such mark. */
    suspend fun updateSyncTimes(chatId: String?, unsyncedTimes: List<Long>?) {}

    suspend fun mergeWithUnsyncedTimes(chatId: String?, entities: List<MessageEntity>, unsyncedTimes: List<Long>?) = insertMessages(entities)

    companion object {
        /** The one store of the process (null again in a fresh process, as each test starts). */
        @JvmField
        var instance: MessageLocalSource? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application?): MessageLocalSource =
            instance ?: MessageLocalSource(application).also { instance = it }
    }
}
