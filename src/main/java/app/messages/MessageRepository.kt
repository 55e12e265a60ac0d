/*
 * Moves chat messages between a remote data source and local stores, and keeps each chat's sync
 * bookkeeping. Outgoing messages are written locally with an Uploading, Sending or Failure status
 * and sent through the remote source, with upload progress going into
 * messageDataTransferProgressFlow. After the send, each message is either refreshed from the
 * server or marked failed. Incoming pages come through the eleven-argument syncMessages, which
 * takes start time, end and direction from the FetchPosition, stores or merges the mapped
 * entities, updates sync times in the conversations store and then reformats display times with
 * loadChatMessages. Each data source and the config store is held by one lazy value and reached
 * through several accessor names, and eventCallback, also exposed as cacheWriter, is handed to the
 * mappers and drives the feedback cleanup.
 */
package app.messages

import android.app.Application
import app.coroutines.appScope
import app.domain.OutgoingMessageSink
import app.remote.ConversationsRemoteDataSource
import app.util.toLongValue
import com.google.gson.Gson
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.launch
import app.chat.di.FetchPosition
import app.domain.MessageRepositoryContract
import app.mappers.MessageMapper
import app.reports.ErrorReport
import com.zoho.livechat.android.modules.common.result.SalesIQResult as Result
import app.common.GsonHolder
import app.source.MessageOrigin
import app.utils.TypeUtils
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import app.config.ConfigStore
import app.coroutines.CoroutineLauncher
import app.messages.mapper.EntityMapper
import app.messages.mapper.ResponseMapper
import app.time.TimeFormatter
import app.util.JsonParser
import app.util.NameHasher
import app.util.TimeUtil
import app.visitor.VisitorInfo
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import kotlinx.coroutines.flow.firstOrNull
import app.config.ConfigKey
import app.keys.keyName
import app.result.ResultError
import app.util.toAppResult
import app.local.MessageLocalSource
import app.mappers.mapToMessage
import app.mappers.toMessage
import app.remote.RemoteDataSource
import app.store.DraftCacheStore
import app.util.toResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import kotlin.Pair
import android.annotation.SuppressLint
import app.domain.MessageRepositoryApi
import app.mappers.toEntity
import app.mappers.toMessages
import app.util.isNotNullOrEmpty
import app.util.orZero
import com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageStatus
import com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageType
import com.zoho.livechat.android.utils.ChatSessionState
import kotlinx.coroutines.job
import kotlin.coroutines.coroutineContext
import app.chat.tasks.broadcastChatRefresh
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.reports.ErrorReportApi
import app.reports.SalesIQError
import app.time.toFormattedTime
import app.util.UploadFileType
import app.util.orDefault
import app.util.toSalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.first
import session.Session

/**
 * Needs only the Application, which goes to the local stores, the config store and every mapper
 * call. Every other property initializer is lazy or a lambda, so building the repository reads no
 * storage.
 */
class MessageRepository(
    val application: Application,
) : OutgoingMessageSink, MessageRepositoryContract, MessageRepositoryApi {

    /**
     * The JVM getter is renamed because its default name, getRemoteDataSource, would clash with
     * the function of that name. Both go through remoteDataSourceLazy, so the property and the
     * function return the same object.
     */
    @get:JvmName("remoteDataSource")
    val remoteDataSource: RemoteDataSource by lazy { getRemoteDataSource() }

    /**
     * Resolves through getMessageLocalSource to messageLocalSourceLazy, the same instance as
     * messageLocalSource and messageLocalDataSource(). Its default getter name clashes with
     * nothing, so it needs no JvmName.
     */
    val messagesLocalDataSource: MessageLocalSource by lazy { getMessageLocalSource() }

    /**
     * Renamed to avoid a clash with getSessionStore(). That function and configStore() both return
     * configStoreLazy's ConfigStore, so session values read under any of these names come from one
     * object.
     */
    @get:JvmName("sessionStore")
    val sessionStore: ConfigStore by lazy { getSessionStore() }

    val gson: Gson by lazy { Gson() }

    /**
     * Renamed for the same reason, here to avoid a clash with getConversationsLocalDataSource().
     * That function and getLocalDataSource() return this same lazily built instance.
     */
    @get:JvmName("conversationsLocalDataSource")
    val conversationsLocalDataSource: ConversationsLocalDataSource by lazy { getLocalDataSource() }

    val conversationsRemoteDataSource: ConversationsRemoteDataSource by lazy { ConversationsRemoteDataSource() }

    val conversationsRepository: ConversationsRepository by lazy { ConversationsRepository.getInstance(application) }

    // MultiLambda kind 5, written in place: whether the chat's feedback card is past its validity.
    val eventCallback: (Boolean, String?) -> Boolean = { skipped, chatId ->
        LiveChatUtil.log("FeedbackTest")
        val expiryProperty = System.getProperty("feedback_cards_deletion_expiry_duration", null)
        val feedbackCardDeletionExpiryDuration = expiryProperty?.toLongOrNull()
            ?: ((configStore().getLong(keyName(ConfigKey.FeedbackValidityDuration), 86400L).data ?: 86400L) * 60 * 1000)
        val now = TimeUtil.currentTime()
        if (skipped && configStore().getBoolean(keyName(ConfigKey.ShowFeedbackAfterSkip), true).data == true) {
            // When feedback was skipped and ShowFeedbackAfterSkip reads true (true is the default
            // passed to getBoolean), the card is reported as not expired, whatever the chat's end
            // time is.
            false
        } else {
            // A chat counts as expired only if its end time is above 0 and now is past end time
            // plus the duration; a missing chat is not expired.
            val chat = getConversationsLocalDataSource().getChat(chatId)
            // The property value is used as it is, while the configured value is multiplied by 60
            // * 1000. With the default 86400 that gives 86400 * 60 * 1000 = 5,184,000,000, so a
            // chat that ended at time T counts as expired once now passes T + 5,184,000,000.
            chat != null && chat.getChatEndTime() > 0 && now > chat.getChatEndTime() + feedbackCardDeletionExpiryDuration
        }
    }

    companion object {
        @JvmField
        var instance: MessageRepository? = null

        @JvmField
        val lock = Any()

        /**
         * Double-checked: the outer read skips the lock once an instance exists. The second check
         * inside synchronized(lock) makes a thread that lost the race return the instance the
         * winner stored instead of building another. Only the first caller's Application is used.
         */
        @JvmStatic
        fun getInstance(application: Application): MessageRepository =
            instance ?: synchronized(lock) { instance ?: MessageRepository(application).also { instance = it } }

        /**
         * Lists the labels (second) of the pairs whose value (first) is null or prints as an empty
         * string, joins them with ", " and ends with a period. Example: [(null, "zldt"), ("",
         * "screenName"), ("abc", "chatId")] gives "zldt, screenName.". An empty list, or one with
         * every value present, gives just ".".
         */
        @JvmStatic
        fun joinMissingFields(list: List<Pair<*, *>>): String {
            return StringBuilder().apply {
                append(list.filter {
                    (it.first != null && it.first.toString().isNotEmpty()).not()
                }.joinToString(", ") { it.second.toString() })
                append(".")
            }.toString()
        }
    }

    /**
     * Sends several messages with their files in one remote call. With a null action each message
     * is stored locally first; with a retry action the stored rows are reused. Every message gets
     * a progress entry before the call. Afterwards the entries are cleared, and each message is
     * either refreshed in the background on success or marked Failure on failure.
     */
    suspend fun uploadAndSend(
        visId: String,
        sessionId: String,
        conversationId: String,
        messages: List<Message>,
        action: RetryReason?,
    ): Result<*> {
        val screenName = sessionStore.screenName
        val onProgress = { messageId: String, progress: Int ->
            markMessageAsAwaitingSync(progress, sessionId, messageId)
        }

        // Without a stored screen name the method returns before storing anything or touching
        // progress.
        if (screenName == null) {
            return c_2.c(SalesIQResponse.b<Unit>(Throwable("screenName must not be null for sendMessage()")))
        }

        // Index-aligned with messageIds, fileNames and fileTypes. A message without a local path
        // contributes null here and an empty string to the name and type lists, so the remote call
        // can pair the lists by position.
        val files: List<File?> = messages.map { it.extras?.localFilePath?.let { path -> File(path) } }

        // Messages are stored locally first unless an action is given
        if (action == null) {
            // Example of the status choice: an attachment with localFileSize 12,000,000 is stored
            // as Failure, one of 2,000,000 as Uploading, and a message with neither attachment nor
            // local path as Sending. A row stored as Failure is still part of the remote call
            // below.
            messages.forEach { message ->
                val status = if (message.attachment != null || message.extras?.localFilePath != null) {
                    // Files of 10 MB or more are marked as failed instead of being uploaded
                    if (message.extras?.localFileSize.toString().toLongValue() >= 10485760L) {
                        Message.MessageStatus.Failure
                    } else {
                        Message.MessageStatus.Uploading
                    }
                } else {
                    Message.MessageStatus.Sending
                }
                saveOutgoingMessage(
                    visId, sessionId, conversationId, message.id, message.content, message.messageType,
                    status, message.attachment, message.extras, message.respondedMessage, null
                )
            }
        }

        // Every message starts at progress 0, including one just stored as Failure, so the flow
        // lists the whole batch before the first upload callback arrives.
        messages.forEach { markMessageAsAwaitingSync(0, sessionId, it.id) }

        val messageIds = messages.map { it.id }
        val sid = sessionStore.preferences?.getString("sid", null)
        val utsSid = sessionStore.preferences?.getString("utssid", null)
        val fileNames = messages.map { it.attachment?.fileName ?: "" }
        val fileTypes = messages.map { it.attachment?.type ?: "" }

        val response = remoteDataSource.sendMessage(
            screenName, conversationId, messageIds, sid, utsSid, files, fileNames, fileTypes, onProgress
        )
        if (response.isSuccess()) {
            messages.forEach { message ->
                markMessageAsAwaitingSync(null, sessionId, message.id)
                val messageId = message.id
                // Each refresh runs in appScope after this call returns. A batch of n messages
                // therefore starts n Bottom syncs of the same conversation.
                appScope.launch { refreshMessage(conversationId, sessionId, messageId) }
            }
        }
        if (!response.isSuccess()) {
            // A failed response without an error gets a placeholder with -1 and "Error is null",
            // so the handling below runs the same way.
            val error = response.error
                ?: SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"))
            // The error's d value, when it is not null, is passed to handleError for this
            // conversation before the messages are marked failed.
            error.d?.let { code -> conversationsLocalDataSource.handleError(conversationId, code) }
            messages.forEach {
                markMessageAsAwaitingSync(null, sessionId, it.id)
                // The progress entry is removed first and then the stored status becomes Failure,
                // so no failed message is left with a progress entry.
                messagesLocalDataSource.updateMessageStatus(sessionId, it.id, Message.MessageStatus.Failure)
            }
        }
        return c_2.c(response)
    }

    // Called by the pieces but declared in none of them: upload progress, the refresh after a
    // send, and the change notice.
    /** Upload progress of the messages being sent, by chat id, as the chat window shows it. */
    val messageDataTransferProgressFlow = lazy { MutableStateFlow<Map<String, List<MessageProgress>>>(emptyMap()) }

    /** Records a message's upload progress; null once its upload is done. */
    fun markMessageAsAwaitingSync(progress: Int?, chatId: String?, messageId: String?) {
        // Calls with a null chat id or message id change nothing, so callbacks that carry no id
        // are ignored.
        if (chatId == null || messageId == null) return
        // update reruns the lambda when another writer changed the map in between, so the lambda
        // only builds a new map from its argument.
        messageDataTransferProgressFlow.value.update { all ->
            val others = all[chatId].orEmpty().filter { it.messageId != messageId }
            // Example: from {c1: [(m1, 40)]}, progress 70 for m1 gives {c1: [(m1, 70)]}, and
            // progress null then gives {c1: []}. The chat key stays with an empty list, and a new
            // or updated entry goes after the others.
            all + (chatId to if (progress == null) others else others + MessageProgress(messageId, progress))
        }
    }

    /** Reads the conversation's newest messages back from the server after a send. */
    suspend fun refreshMessage(conversationId: String, chatId: String, messageId: String) {
        // Returns quietly when no screen name is stored. The call is a Bottom sync with count
        // false and endDate true, so syncMessages reads the stored Bottom sync time and fetches
        // from there. conversationId goes in as chatId and chatId as lastModified.
        syncMessages(sessionStore.screenName ?: return, conversationId, chatId, null, null, null, null, false, FetchPosition.Bottom, true, false)
    }

    /** Tells the open chat window to show the chat's messages again. */
    suspend fun notifyMessageChanged(conversationId: String?, chatId: String, messageId: String) = broadcastChatRefresh(chatId)

    // Members that stood in MessageRepository.2.kt.
    suspend fun syncMessages(
        screenName: String,
        chatId: String?,
        lastModified: String,
        sequenceId: String?,
        message: String?,
        offset: Long?,
        limit: Long?,
        count: Boolean,
        startDate: FetchPosition,
        endDate: Boolean,
        group: Boolean
    ): Result<MessageSyncData?> {
        // Page size comes from the "transcript_limit" property and is kept within 20..99
        var effLimit = TypeUtils.toInt(System.getProperty("transcript_limit", "50"))
        // Example: a property of "10" becomes 20, "150" becomes 99, and the default "50" stays 50.
        if (effLimit < 20) effLimit = 20
        if (effLimit > 99) effLimit = 99

        // Requests use the screen name from the session store. The screenName parameter only
        // serves the acknowledgement-key lookup, the entity mapping and loadChatMessages below, so
        // the two values can differ.
        val popupTitle = getSessionStore().getScreenName()

        var startDate = startDate

        if (startDate == FetchPosition.Reconnection) {
            // From here on Reconnection behaves exactly like Bottom, including the
            // moreDataAvailable flag that is copied into the result.
            startDate = FetchPosition.Bottom
        }

        // lastModified is the key for every sync-time read and write in this method. A null
        // syncTime, as with count true or endDate false, makes a Bottom page act as a first sync:
        // the entities are inserted whole and Top may be marked -2 below.
        val syncTime: Long? = if (!count && endDate) {
            getConversationsLocalDataSource().getSyncTime(lastModified, startDate).data
        } else {
            null
        }

        // A sync time of -2 at the top means nothing older is left to fetch
        if (startDate == FetchPosition.Top && syncTime == -2L) {
            // No request is made, and fetchSyncTime then reports false because the Top time is -2.
            return Result(fetchSyncTime(lastModified).data!!)
        }

        // There are three request cases: with a screen name and count true, the zldt request is
        // used; with a screen name and count false, the per-chat request; without a screen name,
        // no request at all. Each failing case builds its message with joinMissingFields, reports
        // it through sendRequest (code 5 for a missing zldt, 6 otherwise) and goes on with the
        // failed response.
        val response = if (!popupTitle.isNullOrEmpty()) {
            if (count) {
                getSessionStore().getZldt()?.let { zldt ->
                    getRemoteDataSource().getMessagesWithZldt(popupTitle, zldt)
                } ?: run {
                    val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                        joinMissingFields(arrayListOf<Pair<String?, String>>().apply { add(Pair(null, "zldt")) })
                    sendRequest(ErrorReport(errorMessage, 5))
                    SalesIQResponse.b(Throwable(errorMessage))
                }
            } else {
                chatId?.let {
                    // A start time is sent only when there is no message id. LoadMore starts from
                    // offset and Bottom from the stored syncTime; other positions send none.
                    val fromTime = if ((startDate == FetchPosition.Bottom || startDate == FetchPosition.LoadMore) && message == null) {
                        if (startDate == FetchPosition.LoadMore) offset else syncTime
                    } else {
                        null
                    }
                    val toTime = if (startDate == FetchPosition.Top && message == null) limit else null
                    // Example: Bottom with syncTime 5000 gives fromTime 5000, no toTime and
                    // direction "bottom". Top with limit 30 gives fromTime null, toTime 30 and
                    // direction null. LoadMore gives direction null when a sync time is stored and
                    // "bottom" when none is.
                    val direction = if (startDate == FetchPosition.Top || (syncTime != null && startDate != FetchPosition.Bottom)) {
                        null
                    } else {
                        "bottom"
                    }
                    getRemoteDataSource().getMessages(popupTitle, it, effLimit, fromTime, toTime, direction, message)
                } ?: run {
                    val errorMessage = "The following variable(s) must not be null for /messages (GET): " +
                        joinMissingFields(arrayListOf<Pair<String?, String>>().apply { add(Pair(null, "conversationId")) })
                    sendRequest(ErrorReport(errorMessage, 6))
                    SalesIQResponse.b(Throwable(errorMessage))
                }
            }
        } else {
            val errorMessage = StringBuilder("The following variable(s) must not be null for /messages (GET): ")
                .append(
                    joinMissingFields(
                        arrayListOf<Pair<String?, String>>().apply {
                            // Example: count true with no zldt and no screen name ends the message
                            // with "zldt, screenName."; with count false only "screenName." is
                            // listed.
                            if (count && getSessionStore().getZldt() == null) {
                                add(Pair(null, "zldt"))
                            }
                            add(Pair(popupTitle, "screenName"))
                        }
                    )
                )
                .toString()
            sendRequest(ErrorReport(errorMessage, 6))
            SalesIQResponse.b(Throwable(errorMessage))
        }

        // Storage and sync-time updates need a successful response with data. A failure skips them
        // and goes straight to building the result.
        if (response.isSuccess()) {
            val messages = response.data
            if (messages != null) {
                // The chat is looked up by lastModified, then by the screenName parameter as
                // acknowledgement key. A null chat is still passed to the mapper.
                val chat = getConversationsLocalDataSource().getChat(lastModified)
                    ?: getConversationsLocalDataSource().getChatFromAcknowledgementKey(screenName)
                val entities = MessageMapper.toMessageEntities(
                    messages, application, chat, screenName, chatId, lastModified, sequenceId,
                    getSessionStore().getUserId(), MessageOrigin.Server,
                )

                // ScrollToMessage and LoadMore do not insert here. They record the server times of
                // the first and last message through updateSyncTime, which does so only for
                // messages not yet stored. Example: a page whose first message has sequenceId 1
                // records only the last message.
                if (startDate == FetchPosition.ScrollToMessage || startDate == FetchPosition.LoadMore) {
                    // The first message is skipped when it starts the conversation or is the only one
                    messages.firstOrNull()
                        ?.takeIf { !(it.sequenceId == 1L || messages.size <= 1) }
                        ?.let { updateSyncTime(it, lastModified) }
                    messages.lastOrNull()?.let { updateSyncTime(it, lastModified) }
                } else {
                    // Bottom with a positive stored syncTime skips insertion in this branch. For a
                    // single-entity page whose message is already stored, updateSyncTime returns
                    // false and that server time is removed from the unsynced list. A null return,
                    // from a message without an id, changes nothing.
                    if (startDate != FetchPosition.Bottom || syncTime == null || syncTime <= 0L) {
                        getMessageLocalSource().insertMessages(entities)
                    } else {
                        messages.lastOrNull()?.let { lastMessage ->
                            if (entities.size == 1) {
                                if (updateSyncTime(lastMessage, lastModified) == false) {
                                    getConversationsLocalDataSource().removeUnSyncTimeList(lastModified, lastMessage.serverTime)
                                }
                            }
                        }
                    }

                    // Chains one more Bottom page when the server reports more data, an offset was
                    // given and group is false. The nested call passes group true, so it chains no
                    // further from this branch, and endDate false, so it reads no stored sync
                    // time.
                    if (!group) {
                        if (startDate == FetchPosition.Bottom && response.moreDataAvailable && offset != null) {
                            syncMessages(
                                screenName, chatId, lastModified, sequenceId, null, null, null, count,
                                FetchPosition.Bottom, false, true,
                            )
                        }
                    }

                    // Fetch again when the server reports edits newer than the local copy
                    response.headers?.get("message_last_modified_time")?.toLongOrNull()?.let { serverLastModified ->
                        val lastTime = entities.lastOrNull()?.time
                        val localLastModified = getConversationsLocalDataSource().getMessageLastModifiedTime(lastModified).data
                        val latestTime = getMessageLocalSource().getLatestMessageTime(lastModified).data
                        // Fetches again only when no edit time is stored or the stored one is
                        // older than the header's. The fetch starts from the newest local message
                        // time, or else from the last entity's server time. The header value
                        // becomes the time syncMessagesPage stores once no more data remains, so a
                        // later sync with the same header skips this step. Example: stored 100 and
                        // header 200 fetches again; stored 200 does not.
                        if (localLastModified == null || localLastModified < serverLastModified) {
                            val fromTime = latestTime ?: lastTime?.serverTime
                            if (fromTime != null && chatId != null) {
                                syncMessagesPage(screenName, chatId, lastModified, sequenceId, fromTime, serverLastModified, 99)
                            }
                        }
                    }
                }

                // With count false, Top marks itself -2 once no more data remains. A first Bottom
                // sync (no syncTime) that gets everything in one page marks Top -2 as well, since
                // nothing older is left. Other positions then store the last message's server
                // time, or null for an empty page.
                if (!count) {
                    if (startDate == FetchPosition.Top) {
                        if (!response.moreDataAvailable) {
                            getConversationsLocalDataSource().updateSyncTime(lastModified, startDate, -2L)
                        }
                    } else {
                        if (startDate == FetchPosition.Bottom && syncTime == null && !response.moreDataAvailable) {
                            getConversationsLocalDataSource().updateSyncTime(lastModified, FetchPosition.Top, -2L)
                        }
                        getConversationsLocalDataSource().updateSyncTime(
                            lastModified, startDate, messages.lastOrNull()?.serverTime,
                        )
                    }
                }

                // ScrollToMessage, and Bottom with a positive stored syncTime, merge the page with
                // the chat's unsynced time list. Every other position stores the page's server
                // times and syncs them. LoadMore reverses those times and inserts its entities
                // here, since it skipped insertion above.
                if (startDate == FetchPosition.ScrollToMessage ||
                    (startDate == FetchPosition.Bottom && TypeUtils.hasValue(syncTime) && syncTime!! > 0L)
                ) {
                    val localSource = getMessageLocalSource()
                    val unsyncedTimes = getConversationsLocalDataSource().getUnSyncedTimeList(lastModified).value
                    localSource.mergeWithUnsyncedTimes(lastModified, entities, unsyncedTimes)
                } else {
                    val serverTimes = entities.map { it.time.serverTime }.toMutableList()
                    if (startDate == FetchPosition.LoadMore) {
                        serverTimes.reverse()
                        getMessageLocalSource().insertMessages(entities)
                    }
                    syncTimes(lastModified, serverTimes, true)
                }

                // Runs after every successful page, so stored messages get fresh display times and
                // date headers.
                loadChatMessages(screenName, lastModified)
            }
        }

        // The result carries moreDataAvailable only for Bottom, which here also covers
        // Reconnection. Every other position reports false.
        val syncData = fetchSyncTime(lastModified).data!!
        return c_2.c(
            response.copy(
                syncData.copy(if (startDate == FetchPosition.Bottom) response.moreDataAvailable else false)
            )
        )
    }

    // Members that stood in MessageRepository.3.kt.
    /** Starts a message sync in the shared coroutine scope. */
    fun syncMessages(limit: Int?, chatId: String?, reason: String?) {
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
        sessionId: String?,
        afterTime: Long,
        currentTime: Long,
        limit: Int,
    ) {
        // If JsonParser.isValid rejects the account id, the method ends with nothing fetched or
        // stored.
        val accountId = ConfigStore.getAccountId()
        if (!JsonParser.isValid(accountId)) return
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
        // A failed request leaves the stored last-modified time unchanged, so the next comparison
        // with the server time fetches this range again.
        if (!response.isSuccess()) return
        // When more pages are pending, this page is stored but the chat's last-modified time stays,
        // so a later check fetches the rest.
        val messages = response.data?.let {
            val chat = conversationsLocalDataSource.getChat(chatId)
            // Mapped with the chat stored under chatId (possibly null), the current user id and
            // the shared GsonHolder gson.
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
        // This runs even when the response carries no data, so an empty last page still advances
        // the time.
        if (!response.moreDataAvailable) {
            conversationsLocalDataSource.updateMessageLastModifiedTime(chatId, currentTime)
        }
    }

    /** Stores the message; a stored feedback entry for it is reused with the
     *  attachment of the given message. */
    suspend fun persistMessage(message: Message): Result<Unit> {
        // Looks for a stored Feedback message with the same acknowledgement key and chat id, and
        // takes the first entity of the first value the source returns.
        val currentMessage = messageLocalSource.feedbackEntityById(
            acknowledgementKey = message.acknowledgementKey,
            sessionId = message.chatId,
            type = Message.MessageType.Feedback,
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
            // Only the attachment comes from the incoming message; every other field keeps the
            // stored feedback's value. When nothing is stored or the mapping fails, the incoming
            // message is saved as given.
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

    suspend fun resolveWmsId(wmsId: String, sessionId: String): Result<Pair<String?, Boolean>> {
        // Returns the local lookup when a user id exists and the lookup is not null. A null user
        // id and a null lookup both end in the failure below.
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
        // There are three outcomes: null when the message has no id; true when the store reports
        // the message absent, after its server time is added to the sync-time list; false when it
        // is already stored or the check returned no data. syncMessages acts only on false.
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
            // Each entity takes the client time of its chat's last stored message unless that time
            // is missing or -1. Example: a last stored clientTime of 9000 gives the new entity
            // clientTime 9000.
            val lastMessageTime = messageLocalSource.getLastMessage(entity.chatId).data?.time?.clientTime
            if (lastMessageTime != null && lastMessageTime != -1L) {
                entity = entity.copy(
                    time = entity.time.copy(
                        clientTime = lastMessageTime,
                    ),
                )
            }

            // true stores the message as unread and false as read; null keeps the isRead the
            // mapper produced.
            areTransferredMessages?.let {
                entity = entity.copy(isRead = !it)
            }
            messageLocalSource.updateMessage(entity, true)
        }
        // Returned whatever updateMessage reported; only a thrown exception ends the method
        // another way.
        return Result.success(Unit)
    }

    /** Inserts the user's outgoing message into local storage. */
    suspend fun saveOutgoingMessage(
        id: String?,
        chatId: String?,
        visitorId: String?,
        messageId: String?,
        text: String?,
        type: Message.MessageType?,
        status: Message.MessageStatus?,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        sessionEntity: MessageEntity?,
    ) {
        // Text is wrapped as a JSON object with one "text" property, so hi becomes {"text":"hi"}.
        // Null text leaves messageJson, messageJsonMin and messageSplit null, and message is set
        // to the empty string in every case.
        val formattedText = text?.let {
            JsonObject().apply {
                addProperty("text", it)
            }.toString()
        }
        val gson = GsonHolder.gson
        // Status is stored by enum ordinal, so reordering the MessageStatus constants changes how
        // existing rows read. Client time is messageId parsed as a number, else the current time:
        // "1234" gives 1234 and "abc" gives the clock. The formatted time follows the same rule.
        messageLocalSource.insertMessage(
            MessageEntity(
                id = id,
                wmsid = visitorId,
                chatId = chatId,
                type = type?.stringValue,
                status = status?.ordinal,
                messageId = messageId,
                message = "",
                messageJson = formattedText,
                messageJsonMin = formattedText?.let {
                    JsonParser.minify(it)
                },
                messageSplit = text?.let {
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
                    clientTime = messageId?.toLongOrNull() ?: TimeUtil.currentTime(),
                    formattedTime =
                        TimeFormatter.format(
                            messageId?.toLongOrNull() ?: TimeUtil.currentTime(),
                        ),
                ),
            ),
            true,
        )
    }


    // Members that stood in MessageRepository.4.kt.
    /**
     * Repository for messages kept in the local data source: status changes,
     * chained messages, feedback messages and removal of messages with their files.
     */
    suspend fun markMessageAsFailed(chatId: String, messageId: String) {
        // Updates the row first, then asks the open chat window to reload through
        // notifyMessageChanged.
        messageLocalDataSource().updateMessageStatus(chatId, messageId, Message.MessageStatus.Failure)
        notifyMessageChanged(null, chatId, messageId)
    }

    /**
     * Marks the message as failed; for a chained message every message of the chain is marked instead.
     */
    suspend fun markMessageChainAsFailed(chatId: String, messageId: String): Result<Unit> {
        // A missing or unmappable message, or an empty stored chain, ends the block early and
        // yields success. Only a thrown exception becomes a failure, through toAppResult.
        return runCatching {
            val message = messageLocalDataSource().getMessage(chatId, null, null, messageId).data
                ?: return@runCatching
            val domainMessage = MessageMapper.toMessage(
                message, application, GsonHolder.gson, false, false, cacheWriter
            ) ?: return@runCatching

            // A message with null or empty chained ids is handled as a single message, which also
            // broadcasts one refresh.
            if (domainMessage.extras?.chainedMessageIds.isNullOrEmpty()) {
                markMessageAsFailed(chatId, messageId)
                return@runCatching
            }

            val chainedEntities = messageLocalDataSource()
                .getMessages(domainMessage.extras?.chainedMessageIds!!)
                .takeIf { it.isNotEmpty() }
                ?: return@runCatching
            val chainedMessages = MessageMapper.toMessages(chainedEntities, application, GsonHolder.gson, cacheWriter)
            val chainChatId = chainedMessages.firstOrNull()?.chatId
            if (chainChatId != null) {
                // The batch update uses the chat id of the first chained message. The loop then
                // marks each child again under the caller's chatId and broadcasts one refresh per
                // child.
                messageLocalDataSource().updateMessagesStatus(
                    chainChatId,
                    chainedMessages.map { it.id },
                    Message.MessageStatus.Failure
                )
            }
            for (child in chainedMessages) {
                markMessageAsFailed(chatId, child.id)
            }
        }.toAppResult()
    }

    /**
     * Removes the feedback messages that have no rating yet. Refused when feedback was skipped
     * and the feedback is configured to be shown after a skip.
     */
    suspend fun deleteUnratedFeedbackMessages(chatId: String, isSkipped: Boolean): Result<Unit> {
        // ShowFeedbackAfterSkip is read with true as the default, so a skipped feedback is refused
        // unless the setting reads false or yields no data.
        if (isSkipped) {
            val showFeedbackAfterSkip = configStore()
                .getBoolean(keyName(ConfigKey.ShowFeedbackAfterSkip), true).data
            if (showFeedbackAfterSkip == true) {
                return Result.fromThrowable(Throwable("ShowFeedbackAfterSkip is enabled"))
            }
        }
        // A missing flow, or one that completes without a value, counts as nothing to delete and
        // returns success.
        val feedbackFlow = messageLocalDataSource()
            .getMessagesFlow(null, chatId, Message.MessageType.Feedback).data
            ?: return Result(Unit)
        val entities = feedbackFlow.firstOrNull() ?: return Result(Unit)
        val unratedFeedbacks = MessageMapper.toMessages(entities, application, GsonHolder.gson, cacheWriter)
            .filter { it.attachment?.rating == null }
        for (message in unratedFeedbacks) {
            // cacheWriter is eventCallback. For each unrated message it checks whether the chat's
            // feedback time has run out, and if so every Feedback message of that chat is deleted,
            // rated ones included. Reaching here with isSkipped true means the setting was not
            // true, so the callback goes straight to the expiry check.
            if (cacheWriter(isSkipped, message.chatId)) {
                messageLocalDataSource().deleteMessagesOfType(message.chatId, Message.MessageType.Feedback)
            }
        }
        return Result(Unit)
    }

    suspend fun deleteMessageFiles(chatId: String, messageId: String, needToUpdateInDB: Boolean): Result<Unit> {
        val message = messageLocalDataSource().getMessage(chatId, null, null, messageId).data
        message?.let {
            val domainMessage = MessageMapper.toMessage(message, application,
                GsonHolder.gson, false, false, cacheWriter)
            domainMessage?.let {
                // The chain's files and rows are removed only when needToUpdateInDB is set and the
                // message is chained. Otherwise only this message's local file is deleted.
                if (needToUpdateInDB && domainMessage.isChainedMessage()) {
                    val chainMessageIds = domainMessage.extras?.chainedMessageIds!!
                    val entities = MessageMapper.toMessages(
                        messageLocalDataSource().getMessages(chainMessageIds),
                        application, GsonHolder.gson, cacheWriter
                    )

                    for (child in entities) {
                        val path = child.extras?.localFilePath
                        // The result of File.delete is not checked, so a file that is already gone
                        // does not stop the loop.
                        if (path != null) File(path).delete()
                    }

                    val firstNode = entities.firstOrNull()
                    if (firstNode != null) {
                        val ids = entities.map { it.id }
                        messageLocalDataSource().deleteMessages(firstNode.chatId, ids)
                    }
                } else {
                    val path = domainMessage.extras?.localFilePath
                    path?.let {
                        File(it).delete()
                    }
                }
            }
        }
        // Runs in every case, even when the message was not found or failed to map, and its result
        // is what the method returns.
        return messageLocalDataSource().deleteMessage(chatId, messageId)
    }

    // Members that stood in MessageRepository.5.kt.
    val messageLocalSourceLazy: Lazy<MessageLocalSource> = lazy {
        // The message store comes from MessageLocalSource.getInstance. The remote source,
        // conversations store, config store and draft cache below are built once per repository
        // instance.
        MessageLocalSource.getInstance(application)
    }
    val remoteDataSourceLazy: Lazy<RemoteDataSource> = lazy {
        return@lazy RemoteDataSource()
    }
    val conversationsLocalDataSourceLazy: Lazy<ConversationsLocalDataSource> = lazy {
        return@lazy ConversationsLocalDataSource(application)
    }
    val configStoreLazy: Lazy<ConfigStore> = lazy {
        ConfigStore(application)
    }
    val draftCacheStoreLazy: Lazy<DraftCacheStore> = lazy {
        DraftCacheStore(application)
    }
    /**
     * The same lambda as eventCallback, handed to every mapper call as cacheWriter or
     * cacheFilesUpdater. Property initializers run in order, so eventCallback must stay declared
     * above this line.
     */
    val cacheWriter: (Boolean, String?) -> Boolean = eventCallback

    suspend fun deleteMessage(id: String, time: String): Result<*> {
        val screenName = getSessionStore().screenName
        // A null or empty screen name returns an error with no network call. Example: with "" the
        // list holds ("", "screenName"), so the message ends in "(DELETE): screenName.".
        var response = if (screenName.isNullOrEmpty()) {
            val list = arrayListOf(Pair(screenName, "screenName"))
            SalesIQResponse.b<Unit>(
                Throwable(
                    "The following variable must" + " not be null for delete message (DELETE): " +
                            joinMissingFields(list)
                )
            )
        } else {
            getRemoteDataSource().deleteMessage(screenName, id, time)
        }
        return c_2.c(response)
    }

    suspend fun deleteDownloadedFiles(chatId: String, conversationId: String?): Any {
        // ids of the messages whose local file could not be deleted
        val failedMessageIds = ArrayList<String>()
        // Only Video, Audio, File and Image messages of the chat and conversation are read, and
        // they are mapped with cacheWriter.
        val messageList = getMessageLocalSource().getDownloadedMessages(
            chatId, conversationId,
            listOf(
                Message.MessageType.Video,
                Message.MessageType.Audio,
                Message.MessageType.File,
                Message.MessageType.Image
            )
        ).mapToMessage(application, cacheWriter = cacheWriter)
        // Messages with no local file size, a size of zero or no local path are skipped and never
        // reach the id list.
        messageList.filter {
            (it.extras?.localFileSize ?: 0L) > 0L
        }.forEach {
            it.extras?.localFilePath?.let { file ->
                var deleteDb = true
                // deleteDb stays true only when File.delete returns false. Example: of three
                // files, if only the second cannot be deleted the list is [id of the second].
                if (File(file).delete()) {
                    deleteDb = false
                }
                if (deleteDb) {
                    failedMessageIds.add(it.id)
                }
            }
        }
        // The collected ids, possibly none, go to deleteChainedMessages for the chat, and its
        // result is returned untyped.
        return getMessageLocalSource().deleteChainedMessages(chatId, failedMessageIds)
    }

    fun getSessionStore(): ConfigStore {
        return configStoreLazy.value
    }

    fun getLocalDataSource(): ConversationsLocalDataSource {
        return conversationsLocalDataSourceLazy.value
    }

    suspend fun getLastMessage(
        acknowledgementKey: String?, chatId: String?, local: Boolean?
    ): Result<*> {
        val finalResult: Result<*>
        // An acknowledgement key takes precedence over chatId, which is used only when the key is
        // null; both null is a failure. local true picks the cached lookups, while false or null
        // picks the NoCache ones.
        if (acknowledgementKey == null) {
            if (chatId == null) {
                return Result.fromThrowable<Any>(Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()"))
            }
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
        if (finalResult.isSuccess) {
            // The entity, or null when nothing matched, is mapped to a Message that replaces the
            // data. A failed lookup is returned unmapped.
            val messageEntity = finalResult.data as MessageEntity?
            val message: Message?
            if (messageEntity != null) {
                message = messageEntity.toMessage(application, cacheWriter = cacheWriter)
            } else {
                message = null
            }
            return finalResult.map(message)
        }
        return finalResult
    }

    suspend fun getAllMessages(): Result<*> {
        val result = getMessageLocalSource().getAllMessages()
        if (result.isSuccess) {
            // On success the entity list is mapped with cacheWriter and replaces the data; a
            // failure passes through as it is.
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
        // Top selects true; any other value, null included, selects false.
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

    /**
     * A property with the default getter name getMessageLocalSource would clash with this
     * function, which is why messageLocalSource renames its getter.
     */
    fun getMessageLocalSource(): MessageLocalSource {
        return messageLocalSourceLazy.value
    }

    // The other pieces name the same sources and stores differently.
    @get:JvmName("messageLocalSource")
    val messageLocalSource: MessageLocalSource
        get() = messageLocalSourceLazy.value

    /**
     * This, getMessageLocalSource() and messageLocalSource all return the value of
     * messageLocalSourceLazy.
     */
    fun messageLocalDataSource(): MessageLocalSource = messageLocalSourceLazy.value

    fun getConversationsLocalDataSource(): ConversationsLocalDataSource = conversationsLocalDataSourceLazy.value

    fun configStore(): ConfigStore = configStoreLazy.value

    fun getRemoteDataSource(): RemoteDataSource {
        return remoteDataSourceLazy.value
    }

    // Chat id of the first stored message with this acknowledgement key that still has a temporary chat id
    suspend fun getTempChatId(acknowledgementKey: String): Result<*> {
        return runCatching {
            var tempChatId: String? = null
            val rows = getMessageLocalSource().getTempRows(acknowledgementKey)
            // Only the three literal chat ids match, and other rows are ignored. No match yields
            // success with null; an exception yields a failure through toResult.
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

    // Members that stood in MessageRepository.6.kt.


    /**
     * Turns the first inline form message of a chat into a text message with an updated meta
     * and stores it locally.
     *
     * @param chatId The ID of the chat whose inline form message is updated.
     * @return A Result indicating the success or failure of the update operation.
     */
    suspend fun updateInlineFormMeta(chatId: String): Result<Unit> {
        val result = messageLocalSource.getMessages(
            messageId = null,
            chatId = chatId,
            messageType = MessageType.InlineForm
        )

        if (!result.isSuccess) {
            return result.map { Unit }
        }

        // Only the first entity of the first returned value is used; any other inline form
        // messages stay as they are.
        val messageEntities = result.value()?.firstOrNull()
        var formMessage: Message? = null
        var plainMeta: Message.Meta? = null
        if (!messageEntities.isNullOrEmpty()) {
            val messages = messageEntities.firstOrNull().let {
                it?.toMessage(application, GsonHolder.gson, cacheFilesUpdater = cacheWriter)
            }
            formMessage = messages
            // Serializing and parsing again gives a separate Meta object, so setting isFormMessage
            // to false leaves the mapped message's meta unchanged. A null meta gives null here.
            val meta = GsonHolder.gson.fromJson(
                GsonHolder.gson.toJson(messages?.meta),
                Message.Meta::class.java
            )
            plainMeta = meta?.copy(isFormMessage = false)
        }


        // Stored as a Text message with reflectChange false, using the session id or an empty
        // string. With no inline form message nothing is written, yet success is still returned.
        formMessage?.copy(
            messageType = MessageType.Text,
            meta = plainMeta
        )
            ?.toEntity(GsonHolder.gson, sessionStore.getSessionId().orEmpty())?.let {
                messageLocalSource.insertMessage(it, reflectChange = false)
            }

        return result.map { Unit }
    }

    /**
     * Retries sending unsent messages for a specific message within a chat.
     *
     * @param chatId The ID of the chat containing the message to retry.
     * @param messageId The ID of the specific message to retry.
     * @return A Result holding whether the message's local file reaches the large attachment size.
     */
    suspend fun retryUnsentMessages(chatId: String, messageId: String): Result<Boolean> {
        // Set only on the single-message path, so a chain retry always reports false.
        var isBigAttachment = false
        val localMessageResult = messageLocalSource.getLocalMessage(chatId, messageId = messageId)

        if (!localMessageResult.isSuccess) {
            return localMessageResult.map { isBigAttachment }
        }

        var isWmsFailed = false
        val message = localMessageResult.value()?.toMessage(
            application, GsonHolder.gson,
            cacheFilesUpdater = cacheWriter
        )

        val chainedIds = message?.extras?.chainedMessageIds

        // On the chain path, each chained message becomes Uploading when it has a local file path
        // and Sending otherwise. The action is WmsFailedRetry if any of them had WmsFailure.
        // uploadAndSend then gets a non-null action, so it does not store the messages again.
        if (chainedIds != null) {
            val chainedMessages =
                messageLocalSource.getMessagesByIds(chainedIds).toMessages(
                    application,
                    GsonHolder.gson
                )

            chainedMessages.forEach {
                if (!isWmsFailed) {
                    isWmsFailed = it.status == MessageStatus.WmsFailure
                }

                messageLocalSource.updateMessageStatus(
                    it.chatId,
                    it.id,
                    status = if (it.extras?.localFilePath.isNotNullOrEmpty()) MessageStatus.Uploading else MessageStatus.Sending
                )
            }
            val action =
                if (isWmsFailed) RetryReason.WmsFailedRetry else RetryReason.GeneralRetry

            return uploadAndSend(
                message.acknowledgementKey, message.chatId, message.conversationId!!,
                chainedMessages, action
            ).map { isBigAttachment }
        } else {
            // Any extras, not only a file path, make the message Uploading. A message that failed
            // to map has no extras, so it is set to Sending and then reaches the final return
            // without a send.
            val updateStatus = if (message?.extras != null) {
                MessageStatus.Uploading
            } else {
                MessageStatus.Sending
            }

            messageLocalSource.updateMessageStatus(
                chatId,
                messageId,
                updateStatus,
            )
            if (message?.extras != null) {
                // Only for messages with extras, the coroutine's Job is kept in
                // ChatSessionState.uploadJobs under "chatId_messageId", for example "c1_m1".
                ChatSessionState.uploadJobs["${chatId}_${messageId}"] = coroutineContext.job
            }
        }


        if (message != null && message.conversationId != null) {
            val isWmsFailed = message.status == MessageStatus.WmsFailure
            // 50 * 1024 * 1000 = 51,200,000 bytes, the same limit sendMessage uses to mark a new
            // file Failure. Example: 60,000,000 bytes sets the flag and 10,000,000 does not.
            if (message.extras?.localFileSize.orZero() >= (50 * 1024L * 1000L)) isBigAttachment = true
            val action =
                if (isWmsFailed) RetryReason.WmsFailedRetry else RetryReason.GeneralRetry

            // A non-null retry reason makes sendMessage skip the local save and send the stored
            // message as it is.
            return sendMessage(
                message.acknowledgementKey,
                chatId,
                message.conversationId!!,
                messageId,
                message.replyTo?.uniqueID,
                message.content,
                message.messageType,
                message.attachment,
                message.extras,
                message.respondedMessage,
                null,
                action
            ).map { isBigAttachment }
        } else {
            // Without a mapped message or a conversation id nothing is sent, and the lookup result
            // is returned with the flag.
            return localMessageResult.map { isBigAttachment }
        }
    }

    // Members that stood in Gc/MessageRepository.kt (the send path).
    override suspend fun sendMessage(
        screenName: String?,
        chatId: String?,
        conversationId: String?,
        messageId: String?,
        draftId: String?,
        threadId: String?,
        messageType: Message.MessageType?,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        selectedAttachments: List<File>?,
        retryReason: RetryReason?,
        isMessageEdit: Boolean,
        isMessageReply: Boolean,
    ): Result<Unit?> {
        // Requests use the stored screen name; the screenName parameter only reaches
        // saveOutgoingMessage and the resync after code 6405. Without a stored name the method
        // returns before saving anything.
        val storedScreenName = sessionStore.getScreenName()
        val onUploadProgress = { progressMessageId: String?, progress: Int? ->
            markMessageAsAwaitingSync(progress, chatId, progressMessageId)
        }
        if (storedScreenName == null) {
            return c_2.c(SalesIQResponse.b<Unit>(
                Throwable("screenName must not be null for sendMessage()"),
            ))
        }
        // Retries and edits skip the local save, so they resend rows that already exist.
        if (retryReason == null && !isMessageEdit) {
            val messageStatus =
                if (attachment != null || !selectedAttachments.isNullOrEmpty()) {
                    // Files of 51200000 bytes or more are marked as failed instead of being uploaded
                    if (extras?.localFileSize.toString().toLongValue() >= 51200000L) {
                        Message.MessageStatus.Failure
                    } else {
                        Message.MessageStatus.Uploading
                    }
                } else {
                    Message.MessageStatus.Sending
                }
            // The row stored under draftId, if there is one, is serialized into the new row's
            // session field.
            val entity: MessageEntity? =
                messageLocalSource.getMessage(conversationId, chatId, null, draftId, null).data
            saveOutgoingMessage(
                screenName,
                chatId,
                conversationId,
                messageId,
                threadId,
                messageType,
                messageStatus,
                attachment,
                extras,
                respondedMessage,
                entity,
            )
        }
        if (isMessageEdit || isMessageReply) {
            // Checked after the local save, so a reply that fails here keeps the row written above
            // with the status chosen there.
            if (draftId == null) {
                return Result.fromThrowable(
                    Throwable("${"Message unique Id must be a non null value to "}${if (isMessageEdit) "edit " else "reply to "} a message"),
                )
            }
        }
        // With this system property set to "true", no request is made and the failure handling
        // below runs as it would for a real error.
        val forceMessageSendingError =
            System.getProperty("force_fail_message_sending", "false") == "true"
        val responseData: SalesIQResponse<Unit> =
            if (forceMessageSendingError) {
                SalesIQResponse.b<Unit>(Throwable("Message sending failed for testing"))
            } else {
                // For files, selectedAttachments wins, then a single file from the extras' local
                // path, then none. A voice note always goes out under a fixed file name.
                // isAutoRetry is true only for WmsFailedRetry and null otherwise, never false.
                remoteDataSource.sendMessage(
                    screenName = storedScreenName,
                    chatId = conversationId,
                    messageId = messageId,
                    sid = sessionStore.preferences?.getString("sid", null),
                    token = sessionStore.preferences?.getString("utssid", null),
                    draftId = draftId,
                    parentDraftId = threadId,
                    respondedMessage = respondedMessage?.let {
                        GsonHolder.gson.toJson(respondedMessage)
                    },
                    selectedAttachments = selectedAttachments ?: extras?.localFilePath?.let { listOf(File(it)) },
                    filename = if (extras?.uploadFileType == UploadFileType.VoiceNote) {
                        "Voice note.mp3"
                    } else {
                        attachment?.fileName
                    },
                    uploadFileType = extras?.uploadFileType ?: UploadFileType.Text,
                    attachmenttype = attachment?.type,
                    onUploadProgress = onUploadProgress,
                    isMessageEdit = isMessageEdit,
                    isMessageReply = isMessageReply,
                    isAutoRetry = if (retryReason == RetryReason.WmsFailedRetry) true else null,
                )
            }
        if (responseData.isSuccess()) {
            // Only messages with files had progress entries to clear. The last-message update runs
            // in appScope without delaying the return.
            if (attachment != null ||
                selectedAttachments != null ||
                extras?.localFilePath != null
            ) {
                markMessageAsAwaitingSync(null, chatId, messageId)
            }

            appScope.launch {
                conversationsLocalDataSource.updateLastMessage(conversationId, chatId, messageId)
            }
        }
        if (!responseData.isSuccess()) {
            // A missing error becomes the same -1 placeholder as in uploadAndSend, and its d
            // value, when not null, goes to handleError first.
            val errorCode = (
                responseData.error ?: SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"),
                )
                ).d
            errorCode?.let {
                conversationsLocalDataSource.handleError(conversationId, it)
            }
            // By value: 6405 starts a Bottom sync with count false and endDate false, 6402 and
            // 6400 delete the conversation's messages, and any other value, null included, marks
            // only this message Failure.
            if (errorCode == 6405) {
                syncMessages(
                    screenName.orEmpty(),
                    conversationId,
                    chatId.orEmpty(),
                    null,
                    null,
                    null,
                    null,
                    false,
                    FetchPosition.Bottom,
                    false,
                    false,
                )
            } else if (errorCode == 6402 || errorCode == 6400) {
                messageLocalSource.deleteMessagesById(conversationId)
            } else {
                messageLocalSource.updateMessageStatus(chatId, messageId, Message.MessageStatus.Failure)
            }
        }
        return c_2.c(responseData)
    }

    // Members that stood in messages/MessageRepository.kt (the fetch and read path).
    val errorReportApi = lazy { ErrorReportApi() }

    /**
     * False only when the Top sync time is -2, so a missing time counts as more to fetch. An
     * exception becomes a failed result.
     */
    suspend fun fetchSyncTime(chatId: String): Result<MessageSyncData> = runCatching {
        val syncTime = getConversationsLocalDataSource().getSyncTime(chatId, FetchPosition.Top)
        MessageSyncData(syncTime.data != -2L)
    }.toSalesIQResult()

    /**
     * A null count becomes 0, while a failed count stays a failure.
     */
    suspend fun fetchMessageCount(
        chatId: String,
        messageType: Message.MessageType?
    ) =
        getMessageLocalSource().countMessages(chatId, messageType).map { it.orDefault(0) }

    /**
     * Drops the report without notice when the session store has no session id; nothing is kept
     * for later.
     */
    suspend fun sendRequest(jsonObject: ErrorReport) {
        if (getSessionStore().sessionId() != null) {
            errorReportApi.value.send(getSessionStore().sessionId()!!, jsonObject)
        }
    }

    suspend fun readMessage(chatId: String, messageId: String): Result<*> {
        val sessionId = getSessionStore().sessionId()
        val readReceiptsEnabled = getSessionStore().isReadReceiptsEnabled()
        // With no session id an error report is sent and the call fails. With read receipts
        // disabled it fails with no report and no request.
        if (sessionId == null || !readReceiptsEnabled) {
            if (sessionId == null) {
                sendRequest(SalesIQError(6, "read_message_insufficient_data", null, 0))
                return Result.fromThrowable<Any>(Throwable("Screen Name must not be Null for readMessage()"))
            }
            return Result
                .fromThrowable<Any>(Throwable("Message (ID - $messageId) cannot be read as the Read receipts feature was disabled"))
        }
        val response = getRemoteDataSource().readMessage(
            sessionId = sessionId,
            chatId = chatId,
            messageId = messageId
        )
        // The local row is marked read whatever the remote call returned.
        getMessageLocalSource().markRead(
            sessionId = null,
            chatId = chatId,
            messageId = messageId,
            readReceipt = true
        )
        return c_2.c(response)
    }


    /**
     * Loads the stored messages of a chat, recomputes their display times and saves them back.
     */
    suspend fun loadChatMessages(chatId: String, screenName: String): Result<Unit> {
        val chat = LiveChatUtil.getChat(screenName)
        // Uses the first value of the stored messages. When the source returns no data, nothing is
        // saved.
        getMessageLocalSource().loadMessages(chatId, screenName).data?.let { it.first() }?.let { messages ->
            messages.mapIndexed { index, message ->
                val dbMsg = MessageMapper.map(message, application)
                val updatedTime = message.time.copy(formattedClientTime = message.time.clientTime.toFormattedTime())
                // combinedMsg starts true for Question messages, and for messages whose sender
                // starts with "$" that have no operation user and a mode other than
                // Message.b_2.Trigger. The date-header block below resets it to false.
                val forceCombined = dbMsg.messageType == Message.MessageType.Question || (
                        dbMsg.sender?.startsWith("$") == true &&
                                dbMsg.meta?.operationUser == null &&
                                dbMsg.mode != Message.b_2.Trigger)
                var updatedMessage = message.copy(combinedMsg = forceCombined, time = updatedTime)
                val dateGroup = LiveChatUtil.getDateDifference(application, updatedMessage.time.clientTime)
                // Example: with a date group G other than today and a formatted time F, the
                // display time is "G, F"; for today it is F alone.
                val displayTime =
                    if (dateGroup != application.getString(R.string.mobilisten_common_today)) {
                        "$dateGroup, ${updatedMessage.time.formattedClientTime}"
                    } else {
                        updatedMessage.time.formattedClientTime
                    }

                // Open chats and chats waiting on a bot get a date header where the date changes
                if ((chat != null) || (Session.waitingChatDetails(chatId)?.botId != null)) {
                    // Today and yesterday use the group label as the header; older days use the
                    // full display time.
                    val dateHeader =
                        if (dateGroup != application.getString(R.string.mobilisten_common_today) && dateGroup != application.getString(R.string.mobilisten_common_yesterday)) {
                            displayTime
                        } else {
                            dateGroup
                        }
                    val previousMessageTime = updatedMessage.time.previousMessageTime
                    // There is no header when the previous time is -1 and this is not the last
                    // index, or when the previous message is in the same date group and its time
                    // is not -2. Example: of three messages, index 2 is last, so a previous time
                    // of -1 does not by itself remove its header.
                    updatedMessage = if ((previousMessageTime == -1L) && index != (messages.size - 1).coerceAtLeast(0)) {
                        updatedMessage.copy(dateHeader = null, combinedMsg = false)
                    } else if (LiveChatUtil.getDateDifference(application, previousMessageTime).equals(dateGroup, ignoreCase = true) && (previousMessageTime != -2L)) {
                        updatedMessage.copy(dateHeader = null, combinedMsg = false)
                    } else {
                        updatedMessage.copy(dateHeader = dateHeader, combinedMsg = false)
                    }
                }
                updatedMessage
            }
        }?.let { mappedMessages ->
            getMessageLocalSource().saveMessages(mappedMessages)
        }
        // Returns success even when nothing was loaded or saved.
        return Result(Unit)
    }

    /**
     * Stores the given sync times and, if asked to, syncs the times that are not yet synced.
     */
    suspend fun syncTimes(chatId: String, messageSync: List<Long>?, syncMessages: Boolean) {
        if (messageSync != null) {
            getConversationsLocalDataSource().syncTimeList(chatId, messageSync)
        }
        if (syncMessages.not()) return
        // The unsynced list is read after the new times are stored, so it reflects the state this
        // call left behind.
        getMessageLocalSource().updateSyncTimes(
            chatId,
            getConversationsLocalDataSource().getUnSyncedTimeList(chatId).value
        )
    }
}
