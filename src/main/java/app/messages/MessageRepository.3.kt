package app.messages

import android.app.Application
import app.config.ConfigStore
import app.coroutines.CoroutineLauncher
import app.dispatch.MultiLambda
import app.json.GsonHolder
import app.messages.cache.AttachmentCache
import app.messages.cache.AttachmentStore
import app.messages.cache.CacheStore
import app.messages.cache.ChatCache
import app.messages.cache.DraftStore
import app.messages.mapper.EntityMapper
import app.messages.mapper.MessageMapper
import app.messages.mapper.ResponseMapper
import app.messages.remote.AttachmentApi
import app.messages.remote.ChatApi
import app.messages.sink.OutgoingMessageSink
import app.result.Result
import app.time.TimeFormatter
import app.util.JsonParser
import app.util.NameHasher
import app.util.TimeUtil
import app.visitor.VisitorInfo
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Each Lazy dependency is created on its first .value access, not when the repository is
 * constructed.
 */
class MessageRepository(
    private val application: Application,
    private val chatApi: Lazy<ChatApi>,
    private val chatCache: Lazy<ChatCache>,
    private val attachmentCache: Lazy<AttachmentCache>,
    private val attachmentApi: Lazy<AttachmentApi>,
    private val attachmentStore: Lazy<AttachmentStore>,
    private val cacheStore: Lazy<CacheStore>,
    private val draftStore: Lazy<DraftStore>,
    private val cacheWriter: MultiLambda<MessageRequest.Body>,
) : OutgoingMessageSink {

    companion object {
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        internal lateinit var instance: MessageRepository
    }

    /** Starts a message sync in the shared coroutine scope. */
    fun syncMessages(limit: Int?, chatId: String?, reason: String?) {
        // Fire-and-forget: this returns before the sync runs, and failures are not reported to the
        // caller.
        CoroutineLauncher.scope.launch { runSync(limit, chatId, reason) }
    }

    /** Body of a sync run; see [syncMessages]. */
    private suspend fun runSync(
        limit: Int?,
        chatId: String?,
        reason: String?,
    ) {
    }

    /**
     * Processes one page of messages returned from the sync API for a single conversation.
     */
    suspend fun syncMessagesPage(
        visitorId: String,
        wmsId: String,
        chatId: String,
        sessionId: String,
        afterTime: Long,
        currentTime: Long,
        limit: Int,
    ) {
        val accountId = ConfigStore.getAccountId()
        if (!JsonParser.isValid(accountId)) return
        // The `!!` throws if a null account id ever gets past the check above.
        val response = remoteDataSource.fetchMessages(
            accountId = accountId!!,
            wmsId = wmsId,
            limit = limit,
            beforeId = null,
            afterId = null,
            aroundId = null,
            searchId = null,
            afterTime = afterTime,
        )
        // A failed fetch returns without touching the chat's last-modified time.
        if (!response.isSuccess()) return
        // When more pages are pending, this page is not stored. Only the chat's last-modified time
        // moves to currentTime.
        if (response.moreDataAvailable) {
            conversationsLocalDataSource.updateMessageLastModifiedTime(chatId, currentTime)
            return
        }
        val messages = response.data?.let {
            val chat = conversationsLocalDataSource.getChat(chatId)
            ResponseMapper.map(
                response = it,
                application = application,
                chat = chat,
                visitorId = visitorId,
                wmsId = wmsId,
                conversationId = chatId,
                sessionId = sessionId,
                currentUserId = ConfigStore.getCurrentUserId(),
                gson = GsonHolder.gson,
            )
        }
        messages?.let { messageLocalSource.insertMessages(it) }
        // This runs even when the response carries no data, so an empty page still advances the
        // time.
        conversationsLocalDataSource.updateMessageLastModifiedTime(chatId, currentTime)
    }

    /** Stores the message; a stored feedback entry for it is reused with the
     *  attachment of the given message. */
    suspend fun persistMessage(message: Message): Result<Unit> {
        // Takes the first emitted list of the stored feedback lookup, then that list's first
        // entry. An empty list or missing data gives null.
        val currentMessage = messageLocalSource.feedbackEntityById(
            acknowledgementKey = message.acknowledgementKey,
            sessionId = message.chatId,
            type = Message.e_2.Feedback,
        ).data?.firstOrNull()?.firstOrNull()
        val currentMessageFromLocal = currentMessage?.let { entityValue ->
            val localMessage = MessageMapper.toMessage(
                entity = entityValue,
                application = application,
                gson = GsonHolder.gson,
                mustPublishAnnouncement = false,
                mustPublishFeedback = false,
                cacheWriter = cacheWriter,
            )
            // The stored feedback message is kept as is, except its attachment is replaced by the
            // incoming message's. If mapping yields null, the incoming message is stored instead.
            localMessage?.copy(attachment = message.attachment)
        }
        return messageLocalSource.insertMessage(
            EntityMapper.toEntity(
                currentMessageFromLocal ?: message,
                GsonHolder.gson,
                ConfigStore.getCurrentUserId() ?: "",
            ),
            true,
        )
    }

    /**
     * A failure result is returned when there is no current user or the local lookup yields
     * nothing.
     */
    suspend fun resolveWmsId(wmsId: String, sessionId: String): Result<Pair<String?, Boolean>> {
        ConfigStore.getCurrentUserId()?.let { userId ->
            val result = messageLocalSource.getVisitorWmsId(wmsId, userId, sessionId)
            if (result != null) return result
        }
        return Result.fromThrowable(Throwable("Visitor WmsId must not be null"))
    }

    /** Updates the sync time only for a message that is not stored yet. */
    suspend fun updateSyncTime(
        message: MessageResponse,
        sessionId: String,
    ): Boolean? {
        // Returns null when the response has no messageId. Returns false when the message is
        // already stored or the lookup has no data. Only an unknown message records its
        // serverTime.
        messageLocalSource.hasMessage(sessionId, message.messageId ?: return null).data?.also {
            if (!it) {
                val syncTime = message.serverTime
                conversationsLocalDataSource.updateSyncTimeList(sessionId, syncTime)
                return true
            }
        }
        return false
    }

    suspend fun saveMessages(
        messages: List<Message>,
        areTransferredMessages: Boolean?,
    ): Result<Unit> {
        val currentUserId = ConfigStore.getCurrentUserId() ?: ""
        val messageEntities = messages.map { message ->
            EntityMapper.toEntity(message, GsonHolder.gson, currentUserId)
        }
        messageEntities.forEach { messageEntity ->
            var entity = messageEntity
            // Each entity's clientTime is replaced by the chat's latest stored clientTime, unless
            // that is missing or -1. For example, a latest time of 1700 makes this entity's
            // clientTime 1700.
            val lastMessageTime = messageLocalSource.getLastMessage(entity.chatId).data?.time?.clientTime
            if (lastMessageTime != null && lastMessageTime != -1L) {
                entity = entity.copy(
                    time = entity.time.copy(
                        clientTime = lastMessageTime,
                    ),
                )
            }

            // true stores the message as unread, false as read, and null keeps the mapped flag.
            areTransferredMessages?.let {
                entity = entity.copy(isRead = !it)
            }
            messageLocalSource.updateMessage(entity, true)
        }
        // Success is returned whatever each updateMessage call reported.
        return Result.success(Unit)
    }

    /** Inserts the user's outgoing message into local storage. */
    suspend fun sendMessage2(
        id: String,
        chatId: String,
        visitorId: String,
        messageId: String,
        text: String?,
        type: Message.e_2,
        status: Message.d_2,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        sessionEntity: MessageEntity,
    ) {
        // Text is wrapped as a JSON object, so "hi" becomes {"text":"hi"}. Gson escapes quotes in
        // the text.
        val formattedText = text?.let {
            JsonObject().apply {
                addProperty("text", it)
            }.toString()
        }
        val gson = GsonHolder.gson
        // A numeric messageId doubles as the client time, so "1700000000000" gives clientTime
        // 1700000000000. Any other id falls back to the current time.
        messageLocalSource.insertMessage(
            MessageEntity(
                id = id,
                wmsid = visitorId,
                chatId = chatId,
                type = type.stringValue,
                status = status.ordinal,
                messageId = messageId,
                message = "",
                messageJson = formattedText,
                messageJsonMin = formattedText?.let {
                    JsonParser.minify(it)
                },
                messageSplit = text?.let {
                    // messageSplit stays null when there is no text or when NameHasher.split
                    // returns null.
                    NameHasher.split(it)?.let { gson.toJson(it) }
                },
                userId = ConfigStore.getCurrentUserId(),
                visitorName = gson.toJson(
                    VisitorInfo(
                        visitorName = GsonHolder.preferences().getString("unique_visitor_name", null),
                        mask = NameHasher.isAnonymous(
                            GsonHolder.preferences().getString(
                                "unique_visitor_name",
                                null,
                            ),
                        )
                    ),
                ),
                attachments = attachment?.let { gson.toJson(it) },
                respondedMessage = respondedMessage?.let { gson.toJson(it) },
                session = gson.toJson(sessionEntity),
                isMyMessage = true,
                extras = extras?.let { gson.toJson(it) },
                time = MessageEntity.Time(
                    clientTime = messageId.toLongOrNull() ?: TimeUtil.currentTime(),
                    formattedTime =
                        TimeFormatter.format(
                            messageId.toLongOrNull() ?: TimeUtil.currentTime(),
                        ),
                ),
            ),
            true,
        )
    }

}
