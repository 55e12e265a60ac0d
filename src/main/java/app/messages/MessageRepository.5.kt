package app.messages

import android.app.Application
import app.cache.CacheWriter
import app.config.ConfigStore
import app.domain.OutgoingMessageSink
import app.local.MessageLocalSource
import app.mappers.mapToMessage
import app.mappers.toMessage
import app.remote.RemoteDataSource
import app.result.Result
import app.store.DraftCacheStore
import app.util.toResult
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlin.Pair

class MessageRepository(
    val application: Application
) : OutgoingMessageSink {
    companion object {
        var instance: MessageRepository? = null
    }

    /**
     * The data sources and stores below are built on first access, while cacheWriter is created
     * together with the repository.
     */
    val chatCache: Lazy<MessageLocalSource> = lazy {
        MessageLocalSource.getInstance(application)
    }
    val attachmentCache: Lazy<RemoteDataSource> = lazy {
        return@lazy RemoteDataSource()
    }
    val attachmentApi: Lazy<ConversationsLocalDataSource> = lazy {
        return@lazy ConversationsLocalDataSource(application)
    }
    val draftStore: Lazy<ConfigStore> = lazy {
        ConfigStore(application)
    }
    val cacheStore: Lazy<DraftCacheStore> = lazy {
        DraftCacheStore(application)
    }
    val cacheWriter: CacheWriter = CacheWriter(application)

    suspend fun deleteMessage(id: String, time: String): Result<*> {
        val screenName = getSessionStore().screenName
        // A null or empty screen name never reaches the remote call; it becomes a failure response
        // that lists the missing field.
        var response = if (screenName.isNullOrEmpty()) {
            val list = arrayListOf(Pair(screenName, "screenName"))
            val result = SalesIQResponse.b(
                Throwable(
                    "The following variable must" + " not be null for delete message (DELETE): " +
                            joinMissingFields(list)
                )
            )
            result
        } else {
            getRemoteDataSource().deleteMessage(screenName, id, time)
        }
        return c_2.c(response)
    }

    suspend fun deleteDownloadedFiles(chatId: String, conversationId: String?): Any {
        // ids of the messages whose local file could not be deleted
        val failedMessageIds = ArrayList<String>()
        val messageList = getMessageLocalSource().getDownloadedMessages(
            chatId, conversationId,
            listOf(
                Message.e_2.Video,
                Message.e_2.Audio,
                Message.e_2.File,
                Message.e_2.Image
            )
        ).mapToMessage(application, cacheWriter = cacheWriter)
        // Only messages with a positive local file size are looked at; a null size counts as zero,
        // so those messages are skipped.
        messageList.filter {
            (it.extras?.localFileSize ?: 0L) > 0L
        }.forEach {
            // Messages without a local file path add nothing to the list.
            it.extras?.localFilePath?.let { file ->
                var deleteDb = true
                // File.delete() returns false when the file is absent or cannot be removed, so
                // that message id is collected.
                if (File(file).delete()) {
                    deleteDb = false
                }
                if (deleteDb) {
                    failedMessageIds.add(it.id)
                }
            }
        }
        // The collected ids are handed to deleteChainedMessages together with the chat id, even
        // when the list is empty.
        return getMessageLocalSource().deleteChainedMessages(chatId, failedMessageIds)
    }

    fun getSessionStore(): ConfigStore {
        return draftStore.value
    }

    fun getLocalDataSource(): ConversationsLocalDataSource {
        return attachmentApi.value
    }

    suspend fun getLastMessage(
        acknowledgementKey: String?, chatId: String?, local: Boolean?
    ): Result<*> {
        val finalResult: Result<*>
        // A non-null acknowledgement key takes precedence and chatId is ignored; chatId is only
        // required when the key is null.
        if (acknowledgementKey == null) {
            if (chatId == null) {
                return Result.fromThrowable(Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()"))
            }
            // Only local == true uses the cached lookup; false and null both go to the NoCache
            // variant.
            if (local == true) {
                finalResult = getMessageLocalSource().getLastMessageByChatId(chatId)
            } else {
                finalResult = getMessageLocalSource().getLastMessageByChatIdNoCache(chatId)
            }
        } else {
            if (local == true) {
                finalResult = getMessageLocalSource().getLastMessageByAcknowledgementKey(acknowledgementKey)
            } else {
                finalResult =
                    getMessageLocalSource().getLastMessageByAcknowledgementKeyNoCache(acknowledgementKey)
            }
        }
        // On success a null entity still yields a successful result holding null; failures are
        // returned unchanged.
        if (finalResult.isSuccess) {
            val messageEntity = finalResult.data as MessageEntity?
            val message2: Message?
            if (messageEntity != null) {
                message2 = messageEntity.toMessage(application, cacheWriter = cacheWriter)
            } else {
                message2 = null
            }
            return finalResult.map(message2)
        }
        return finalResult
    }

    suspend fun getAllMessages(): Result<*> {
        val result = getMessageLocalSource().getAllMessages()
        if (result.isSuccess) {
            // Assumes a successful result always carries a list of MessageEntity.
            val messageEntityList = result.data as List<MessageEntity>
            val messageList = messageEntityList.mapToMessage(application, cacheWriter = cacheWriter)
            return result.map(messageList)
        }
        return result
    }

    suspend fun getEdgeMessage(
        chatId: String,
        conversationId: String,
        messageType: Message.c_2?
    ): Result<*> {
        // Passes true only for Message.c_2.Top; a null or any other type asks for the opposite
        // edge.
        val messageEventResult = getMessageLocalSource().getEdgeMessage(
            chatId, conversationId,
            messageType == Message.c_2.Top
        )
        if (messageEventResult.isSuccess) {
            return messageEventResult.map(
                (messageEventResult.data as MessageEntity?)?.toMessage(
                    application,
                    cacheWriter = cacheWriter
                )
            )
        }
        return messageEventResult
    }

    fun getMessageLocalSource(): MessageLocalSource {
        return chatCache.value
    }

    fun getRemoteDataSource(): RemoteDataSource {
        return attachmentCache.value
    }

    // Chat id of the first stored message with this acknowledgement key that still has a temporary chat id
    suspend fun getTempChatId(acknowledgementKey: String): Result<*> {
        // Any exception thrown while reading rows becomes a failure result instead of propagating.
        return runCatching {
            var tempChatId: String? = null
            val rows = getMessageLocalSource().getTempRows(acknowledgementKey)
            val entity = rows.firstOrNull {
                it.chatId == "temp_chid" || it.chatId == "trigger_temp_chid"
                        || it.chatId == "proactive_chid"
            }
            if (entity != null) {
                tempChatId = entity.chatId
            }
            tempChatId
        }.toResult()
    }
}
