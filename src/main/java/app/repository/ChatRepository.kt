/*
 * Keeps local conversation rows, messages and in-memory chat objects in step with the remote
 * conversation service. openConversation and leaveMessage call the remote data source and pass a
 * successful response to syncConversationResponse or handleNewConversation. Both of those hold the
 * shared ConversationSync mutex while they re-key messages, update the conversations table through
 * the content resolver and change the chat object. ChatState.onGoingAddVisitRequestId marks an
 * open request as in flight and is reset on the normal return paths. The deletion helpers build
 * SQL selections over the STATUS, CHATID and VISITORID columns and clear per-chat data for the
 * rows they remove. Collaborators are created lazily, and failures come back as Result values,
 * some of which are also reported through reportError.
 */
package app.repository

import android.app.Application
import android.content.ContentValues
import app.chat.form.ConfigStore
import app.cleanup.ChatDataCleaner
import app.common.GsonHolder
import app.chat.form.ConnectionStatus
import app.chat.form.ConnectionStatusHolder
import app.errors.ConversationError
import app.errors.ReportableError
import app.extensions.isGreaterThan
import app.extensions.orZero
import app.extensions.toLongOrZero
import app.keys.PreferenceKeys
import app.livechat.init.AppDatabaseHelper
import app.livechat.init.SyncUris
import app.mappers.MessageMapper
import app.messages.MessageRepository
import app.preferences.PreferenceKey
import app.remote.ConversationsRemoteDataSource
import app.reporting.ErrorReportingDataSource
import app.result.Result
import app.result.ResultError
import app.session.SessionCache
import app.sync.ConversationSync
import app.sync.CoroutineScopes
import app.time.TimeUtil
import app.ui.OpenChatState
import app.wms.WmsConnectionAwaiter
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponseError
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponseMapper
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.ChatState
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Repository for conversations: opening, joining, leaving messages and cleaning up
 * local conversation data.
 *
 * @property application The [Application] context used for content resolver access.
 */
class ChatRepository(private val application: Application) {

    /**
     * Each collaborator is wrapped in lazy, so it is built on the first access to value and reused
     * after that; only ConfigStore and ChatDataCleaner receive the application.
     */
    val chatApi = lazy { ConversationsRemoteDataSource() }
    /**
     * Backs reportError, which uses it to send ConversationError values such as codes 7, 8, 11, 12
     * and 13 from the methods below.
     */
    private val formService = lazy { ErrorReportingDataSource() }
    private val localDataSource = lazy { ConversationsLocalDataSource() }
    private val settings = lazy { ConfigStore(application) }

    private val conversationRepository = lazy { MessageRepository() }
    /**
     * Despite its name, this holds a ChatDataCleaner; deleteConversations calls clearChatData on
     * it for each removed chat.
     */
    private val wmsConnector = lazy { ChatDataCleaner(application) }

    /**
     * Deletes conversations from local storage.
     *
     * @param chatId The ID of the chat to delete.
     * @param visitorId The visitor ID of the conversation to delete.
     * @param isCloseWindow If true, also clears the data of each deleted chat.
     * @param offsets Conversation statuses that are excluded from the deletion.
     * @return The number of rows affected by the deletion.
     */
    suspend fun deleteConversations(
        chatId: String? = null,
        visitorId: String? = null,
        isCloseWindow: Boolean = true,
        offsets: Array<Int> = emptyArray()
    ): Int {
        // The CHATID/VISITORID pairs are read before the delete runs, because once the rows are
        // gone their IDs can no longer be queried for the clean-up at the end of the method.
        val chats =
            ArrayList<Pair<String?, String?>>()
        // Only a full clean-up (window closing, no chat or visitor given) gathers rows up front,
        // and it skips rows whose STATUS is 1, 5, 6 or 7.
        if (isCloseWindow && chatId == null && visitorId == null) {
            queryConversationPairs(
                "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS != '1' AND STATUS != '5' AND STATUS != '6' AND STATUS != '7')",
                chats
            )
        }

        // The selection joins one "STATUS != ?" per offset with AND, then adds the ID filter.
        // Example: offsets [1,6,5,7] with no IDs gives "(STATUS != ? AND STATUS != ? AND STATUS !=
        // ? AND STATUS != ?)". Offsets [2] with chatId c1 and visitorId v1 gives "(STATUS != ?)
        // AND (CHATID =? OR VISITORID =? )". With no offsets and no IDs the selection is an empty
        // string.
        val deletedCount = application.contentResolver
            .delete(
                SyncUris.conversations,
                "${if (offsets.isEmpty()) "" else "(${offsets.joinToString(" AND ") { "STATUS != ?" }})"}${if (offsets.isNotEmpty() && (chatId != null || visitorId != null)) " AND " else ""}${if (chatId != null && visitorId != null) "(CHATID =? OR VISITORID =? )" else if (chatId != null) "(CHATID =?)" else if (visitorId != null) "(VISITORID =?)" else ""}",
                when {
                    // The arguments must line up with the placeholders above: offset strings
                    // first, then chatId, then visitorId. For offsets [2], chat c1 and visitor v1
                    // that is ["2","c1","v1"]. With no offsets and no IDs the arguments are null.
                    offsets.isEmpty() || chatId != null || visitorId != null -> {
                        if ((chatId != null || visitorId != null) && offsets.isNotEmpty()) {
                            val list =
                                offsets
                                    .map { it.toString() }
                                    .toMutableList()
                            chatId?.let { list.add(it) }
                            visitorId?.let { list.add(it) }
                            list.toTypedArray()
                        } else {
                            if (chatId != null && visitorId != null) {
                                arrayOf(chatId, visitorId)
                            } else if (chatId != null) {
                                arrayOf(chatId)
                            } else if (visitorId != null) {
                                arrayOf(visitorId)
                            } else {
                                null
                            }
                        }
                    }

                    else -> {
                        // Reached only when offsets are present and both IDs are null, so only the
                        // STATUS placeholders need values.
                        offsets.map { it.toString() }.toTypedArray()
                    }
                }
            )

        // When the window is not closing, rows are deleted but chat data is left alone, and the
        // rows gathered above stay empty.
        if (!isCloseWindow) {
            return deletedCount
        }
        if (chatId != null || visitorId != null) {
            // With explicit IDs, clean-up needs a chat ID. A call that passes only visitorId
            // deletes matching rows but clears no chat data.
            chatId?.let { wmsConnector.value.clearChatData(it, visitorId) }
        } else {
            // Pairs come from the query made before deletion; rows with a null CHATID are skipped
            // because clearChatData needs a chat ID.
            for (pair in chats) {
                val first = pair.first
                val second = pair.second
                if (first != null) {
                    wmsConnector.value.clearChatData(first, second)
                }
            }
        }
        // Returns the content resolver's delete count whether or not any clean-up happened.
        return deletedCount
    }

    /**
     * Deletes closed, missed and dropped conversations, except the excluded ones.
     *
     * @param exclusionList Conversations that must not be deleted.
     * @return Whether the last deletion removed any rows.
     */
    suspend fun clearClosedConversations(
        exclusionList: ArrayList<Pair<String, String>>
    ): Result<Boolean> {
        // Stays empty on the fast path; on the other path it is filled from rows with STATUS 2, 3
        // or 4.
        val chats = ArrayList<Pair<String?, String?>>()
        var isDeleted = false

        if (exclusionList.isEmpty()) {
            // With nothing to exclude, a single delete removes every row whose STATUS is not 1, 5,
            // 6 or 7, and clears data for rows found with those same status rules.
            isDeleted = deleteConversations(offsets = arrayOf(1, 6, 5, 7)) > 0
            return Result.success(isDeleted)
        }

        // Excluded pairs are removed from this list and only the rest are deleted one by one.
        // Example: rows (c1,v1) and (c2,v2) with exclusion [(c1,v1)] leave just (c2,v2), matched
        // by Pair equality.
        queryConversationPairs(
            "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS = '2' OR STATUS = '4' OR STATUS = '3')",
            chats
        )

        // Keep the conversations the caller asked to preserve
        chats.removeAll { it in exclusionList }

        // Each call matches CHATID or VISITORID of one pair and clears that chat's data, because
        // isCloseWindow defaults to true. isDeleted is overwritten on each pass, so an empty list
        // returns false.
        for (pair in chats) {
            isDeleted =
                deleteConversations(
                    pair.first,
                    pair.second
                ) > 0
        }

        return Result.success(isDeleted)
    }

    /**
     * Saves the visitor's draft together with the stored value of the current form field.
     * @param answer The draft text content.
     */
    suspend fun saveVisitorDraft(
        answer: String
    ): Result<Unit> {

        // The key of the active form's current step decides which stored visitor detail goes with
        // the draft. With no active form, step or field, the call fails without saving.
        val formField =
            ChatState.activeForm?.currentStep?.field?.key
                ?: return Result.fromThrowable(
                    Throwable("Form is null")
                )
        localDataSource().saveDraft(
            answer,
            when {
                // Keys match case-insensitively, so "VISITOR_NAME" also selects the stored unique
                // visitor name.
                formField.equals("visitor_name", ignoreCase = true) -> {
                    val visitorName =
                        GsonHolder
                            .preferences()
                            .getString("unique_visitor_name", null)
                    // A name that LiveChatUtil.isAnnonVisitorbyName accepts is replaced with null,
                    // so the draft is saved with no name.
                    if (!LiveChatUtil.isAnnonVisitorbyName(visitorName)
                    ) {
                        visitorName
                    } else {
                        null
                    }
                }

                formField.equals("visitor_email", ignoreCase = true) -> {
                    GsonHolder.preferences().getString("visitor_email", null)
                }

                formField.equals("visitor_phone", ignoreCase = true) -> {
                    GsonHolder.preferences().getString("visitor_phone", null)
                }

                else -> null
            }
        )
        return Result.success()
    }

    /**
     * Stores a conversation that was started from a left message and updates the local chat.
     * @param conversation The conversation data from the remote service.
     */
    suspend fun handleNewConversation(
        conversation: ConversationResponse
    ) {
        // Runs under the same mutex as syncConversationResponse, so the two never change one
        // chat's messages and row at the same time. Returning from inside withLock still releases
        // the lock.
        ConversationSync.mutex.withLock {
            // The conversation is found by the acknowledgement key it was first stored under. If
            // it is not found, nothing is written.
            val chat =
                LiveChatUtil.getChatFromConvID(
                    conversation.acknowledgementKey
                )
                    ?: return
            // The info message is stamped 700 past the current time, and the same value fills all
            // three parts of its MessageEntity.Time except the last, which is -1.
            val messageTime = TimeUtil.currentTimeMillis() + 700
            val chatId = conversation.chatId
            // The missed-chat info message is inserted only when the server returned a chat ID,
            // because MessageEntity needs a non-null chat ID.
            if (chatId != null) {
                conversationRepository().insertMessage(
                    MessageEntity(
                        conversation.acknowledgementKey,
                        conversation.id,
                        chatId,
                        null,
                        null,
                        Message.MessageType.InfoMessage.stringValue,
                        Message.MessageStatus.Sent.ordinal,
                        messageTime.toString(),
                        "",
                        GsonHolder.gson.toJson(
                            MessageResponse.Message(null, null, null, null, null, "MISSED_CHAT")
                        ),
                        null, null, null, null, null, null, null,
                        false,
                        null, null, null, null, null, null,
                        false,
                        null,
                        MessageEntity.Time(messageTime, messageTime, -1L)
                    ),
                    true
                )
            }
            // Moves messages stored under the acknowledgement key onto the server's visitor ID,
            // chat ID and WMS chat ID.
            conversationRepository().updateMessageIds(
                null,
                conversation.acknowledgementKey,
                conversation.id,
                conversation.chatId,
                conversation.wmsChatId
            )
            val contentValues = ContentValues()
            contentValues.put("CHATID", conversation.chatId)
            contentValues.put("RCHATID", conversation.wmsChatId)
            // The row is matched by the chat's old chid. This has to happen before setChid below
            // replaces that value, or the update would miss the row.
            application
                .contentResolver
                ?.update(
                    SyncUris.conversations,
                    contentValues,
                    "CHATID=?",
                    arrayOf(chat.chid)
                )
            if (conversation.referenceId != null
            ) {
                chat.setVisitid(conversation.referenceId)
            }
            // The in-memory chat is brought in line with the server and written back through
            // syncConversation. Status 3 is set unconditionally here.
            chat.setVisitorid(conversation.id)
            chat.setStatus(3)
            chat.setChid(conversation.chatId)
            AppDatabaseHelper.syncConversation(chat)
            // Once the question has server IDs, it is marked Sent.
            conversationRepository().updateMessageStatus(
                conversation.id,
                Message.MessageType.Question,
                Message.MessageStatus.Sent
            )
        }
    }

    /**
     * Applies an opened conversation to the local chat, its messages and the conversation row.
     */
    suspend fun syncConversationResponse(
        conversation: ConversationResponse?,
        messageId: String,
        isWmsEndpointChanged: Boolean
    ) {
        // A null response does nothing: no lock is taken and nothing is written.
        if (conversation == null) {
            return
        }
        ConversationSync.mutex.withLock {
            val chat = LiveChatUtil.getChatFromConvID(messageId)

            // A triggered chat that already has a chid loses its messages stored under the old
            // convID. Moving the triggered messages is launched in the app scope and not awaited,
            // so it can finish after this method returns.
            if (chat != null && chat.isTriggeredChat && chat.chid != null) {
                conversationRepository().messagesDao().deleteByConversationId(chat.convID)
                if (conversation.chatId != null) {
                    CoroutineScopes.appScope.launch {
                        conversationRepository().moveTriggeredChatMessages(chat, messageId, conversation)
                    }
                }
            }
            // Message IDs and question status are updated even when no local chat exists; the
            // early return for a null chat comes only after this point.
            conversationRepository().updateMessageIds(
                null,
                messageId,
                conversation.id,
                conversation.chatId,
                conversation.wmsChatId
            )
            conversationRepository().updateMessageStatus(
                conversation.id,
                Message.MessageType.Question,
                Message.MessageStatus.Sent
            )

            // Values are collected in one ContentValues and written in a single update further
            // down, matched by CONVID.
            val contentValues = ContentValues()
            if (chat == null) {
                return
            }
            conversation.department?.id?.let { contentValues.put("DEPTID", it) }
            conversation.referenceId?.let { contentValues.put("VISITID", it) }
            conversation.startTime?.let { contentValues.put("LAST_INITIATED_TIME", it) }
            // The row takes the new chat identity and status only when the response's start time
            // is strictly later than the latest stored time for that chat. A missing start time
            // counts as 0, and a missing stored time counts as 0. Example: start 5000 against
            // stored 4000 updates the row; 4000 against 4000 falls through to the log.
            if (conversation.chatId != null &&
                conversation.startTime.toLongOrZero() >
                localDataSource().getLatestConversationTime(conversation.chatId).data.orZero()
            ) {
                contentValues.put("CHATID", conversation.chatId)
                contentValues.put("RCHATID", conversation.wmsChatId)
                contentValues.put("VISITORID", conversation.id)
                // When the reported chat state is 3, the attender, queue, timer and unread fields
                // are reset, and LMTIME uses the server's last-modified time or else the current
                // time.
                if (conversation.chatStatus?.state == 3) {
                    contentValues.put("STATUS", 3)
                    contentValues.put("ATTENDER_ID", "")
                    contentValues.put("ATTENDER", "")
                    contentValues.put("ATTENDER_IMGKEY", "")
                    contentValues.put("ATTENDER_EMAIL", "")
                    contentValues.put("UNREAD_COUNT", 0)
                    contentValues.put("TIMER_START_TIME", 0)
                    contentValues.put("TIMER_END_TIME", 0)
                    contentValues.put("QUEUEPOSITION", -1)
                    contentValues.put("QUEUE_END_TIME", -1)
                    contentValues.put("QUEUE_START_TIME", -1)
                    contentValues.put("LMTIME", conversation.lastModifiedTime ?: TimeUtil.currentTimeMillis())
                    contentValues.put("SHOW_QUEUE", 0)
                } else {
                    // Otherwise the status depends on the flag: 5 when it is set, 1 when it is
                    // not. openConversation passes its checkCurrentScreen argument as this flag.
                    contentValues.put("STATUS", if (isWmsEndpointChanged) 5 else 1)
                }
            } else {
                LiveChatUtil.log("NewConversationFallback")
            }
            // The waiting timer starts only for responses without a queue type, and only when a
            // waiting time greater than zero is configured.
            if (conversation.queueType == null && LiveChatUtil.getChatWaitingTime() > 0L) {
                contentValues.put("WAITING_TIMER_START_TIME", TimeUtil.currentTimeMillis())
            }
            // The row is matched by CONVID, not CHATID, because this same update may be changing
            // CHATID.
            application.contentResolver?.update(
                SyncUris.conversations,
                contentValues,
                "CONVID=?",
                arrayOf(messageId)
            )
            // If the screen is showing this chat under its old chid, the open-chat state moves to
            // the new chat ID. This comparison has to come before setChid below changes chat.chid.
            if (OpenChatState.isChatOpen && OpenChatState.openChatId == chat.chid) {
                OpenChatState.isChatOpen = true
                OpenChatState.openChatId = conversation.chatId
            }
            // Queue position and average response time are stored only for chat queues, and only
            // when a chat ID exists to store them under.
            if (conversation.queueType != null) {
                val module = conversation.module
                if ((module?.equals("chat_queue", ignoreCase = true) == true ||
                        conversation.queueType.equals("chat", ignoreCase = true)) &&
                    conversation.chatId != null
                ) {
                    localDataSource().updateChatQueueDetails(
                        conversation.chatId,
                        conversation.currentPosition,
                        conversation.averageResponseTime
                    )
                }
            }

            // For a chat whose in-memory status is not 2, message IDs and question status are
            // applied again, and the chat object takes the server chat ID.
            if (chat.status != 2) {
                conversationRepository().updateMessageIds(
                    null,
                    messageId,
                    conversation.id,
                    conversation.chatId,
                    conversation.wmsChatId
                )
                chat.setChid(conversation.chatId)
                conversationRepository().updateMessageStatus(
                    conversation.id,
                    Message.MessageType.Question,
                    Message.MessageStatus.Sent
                )
            }

            // When only one chat is allowed, any waiting trigger chat is removed once a real
            // conversation opens.
            if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
                LiveChatUtil.deleteTriggerChat()
            }
            val chatId = conversation.chatId
            // The newest stored message for the new chat ID becomes the chat's last message. If
            // there is none, or no chat ID, the existing last message is kept.
            val lastMessage = if (chatId != null) {
                conversationRepository().getLastMessage(chatId).data?.let {
                    MessageMapper.toMessage(it, application, GsonHolder.gson)
                }
            } else {
                null
            }
            chat.setLastMessage(lastMessage ?: chat.lastMessage)
            // Listeners are told about the opened chat only after the row and the in-memory chat
            // are both updated.
            LiveChatUtil.triggerChatListener("CHAT_OPEN", chat)
        }
    }

    /**
     * Reports an error to the backend when a screen name is available.
     */
    suspend fun reportError(error: ReportableError) {
        // Reporting needs a screen name; without one the error is dropped silently.
        if (settings().getScreenName() != null) {
            formService.value.report(settings().getScreenName()!!, error)
        }
    }

    /**
     * Loads the question message of a conversation from the message repository.
     */
    suspend fun loadQuestionMessage(visitorId: String): Message? {
        // Takes the first list emitted for this visitor's Question messages and maps its first
        // entry to a Message. The result is null when the list is empty or the repository result
        // has no data.
        return conversationRepository()
            .getMessages(
                visitorId,
                null,
                Message.MessageType.Question
            )
            .map { messages ->
                messages.first().firstOrNull()?.let {
                    MessageMapper.toMessage(
                        it,
                        application,
                        GsonHolder.gson
                    )
                }
            }
            .data
    }

    /**
     * Sends a leave message request to the server.
     */
    suspend fun leaveMessage(
        content: String?,
        messageId: String,
        messageType: String?,
        messageContent: String?,
        feedbackText: String?
    ): Result<LeaveMessageResponse> {
        // Screen name and visitor WMS ID are required; the check below fails the call if either is
        // missing.
        val pageUrl = settings().getScreenName()
        val visitId = settings().getVisitorWmsId()

        // Prefer the reopen question and fall back to the original question
        val questionEntity =
            conversationRepository()
                .getMessages(messageId, content, Message.MessageType.ReopenQuestion)
                .data?.first()?.firstOrNull()
                ?: conversationRepository()
                    .getMessages(messageId, content, Message.MessageType.Question)
                    .data?.first()?.firstOrNull()

        // A missing or empty question message ID also fails the call. Example: a null screen name
        // and an empty message ID produce "...: screenName, messageId." The in-flight marker is
        // cleared before returning.
        if (pageUrl == null || visitId == null || questionEntity?.messageId.isNullOrEmpty()) {
            ChatState.onGoingAddVisitRequestId = null
            return Result.fromThrowable(
                Throwable(
                    "The following variable(s) must not be null for /leavemessage: " +
                        describeMissingFields(
                            listOf(
                                Pair(pageUrl, "screenName"),
                                Pair(visitId, "visitorWmsId"),
                                Pair(questionEntity?.messageId, "messageId")
                            )
                        )
                )
            )
        }

        val response = chatApi.value.leaveMessage(
            pageUrl,
            questionEntity?.messageId!!,
            visitId,
            GsonHolder.preferences().getString("unique_visitor_name", null),
            GsonHolder.preferences().getString("visitor_email", null),
            GsonHolder.preferences().getString("visitor_phone", null),
            GsonHolder.preferencesOrNull()?.getString("avuid", null),
            GsonHolder.preferences().getString("cvuid", null),
            feedbackText,
            GsonHolder.gson.toJson(SessionCache.getInstance().customInfo),
            messageContent,
            messageType,
            messageId
        )

        var isConversationStarted = false
        // Starts as the caller's content, so a failed request that is not recovered still reports
        // that value as the chat ID.
        var chatId: String? = content
        if (response.isSuccess()) {
            // On success, a returned conversation is stored through handleNewConversation and
            // supplies the chat ID. A null body keeps the original value.
            val conversation = response.data as ConversationResponse?
            if (conversation != null) {
                handleNewConversation(conversation)
                chatId = conversation.chatId
            }
            ChatState.onGoingAddVisitRequestId = null
        } else {
            // A failure with no error object is treated as code -1 with the message "Error is
            // null", so the code checks below always have a value.
            val error = response.error ?: SalesIQResponseError(
                SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                )
            )
            // For error code 1420, the row's CHATID is set to the placeholder "temp_chid" so the
            // chat can be looked up by that value, and an openConversation attempt is made for it.
            if (error.code == 1420) {
                application.contentResolver?.update(
                    SyncUris.conversations,
                    ContentValues().apply { put("CHATID", "temp_chid") },
                    "CONVID=?",
                    arrayOf(messageId)
                )
                val chat = LiveChatUtil.getChat("temp_chid")
                if (chat != null) {
                    val result = openConversation(
                        messageId,
                        messageContent,
                        messageType,
                        false,
                        false,
                        chat.attenderEmail,
                        chat.attenderid,
                        feedbackText
                    )
                    // Only a successful open marks the conversation as started. Its chat ID is
                    // used only when the result carries one.
                    if (result.isSuccess()) {
                        result.data?.let { chatId = it }
                        isConversationStarted = true
                    }
                }
            } else {
                // For any other error code, the question is marked Failure so the UI can show it
                // as unsent.
                conversationRepository().updateConversationMessageStatus(
                    messageId,
                    Message.MessageType.Question,
                    Message.MessageStatus.Failure
                )
            }
            ChatState.onGoingAddVisitRequestId = null
        }

        val leaveMessageResponse =
            LeaveMessageResponse(chatId, isConversationStarted, response.isSuccess())

        // An error is returned only when the request failed and the 1420 recovery did not start a
        // conversation; otherwise the result holds the chat ID and both flags.
        if (!isConversationStarted && !response.isSuccess()) {
            val error = response.error
            if (error != null) {
                return Result.fromError(ResultError(error.message, error.code))
            }
            return Result.fromThrowable(Throwable("Leave message failed and cause is null"))
        }
        return Result.success(leaveMessageResponse)
    }

    /**
     * Joins an existing conversation via the remote API.
     */
    suspend fun joinConversation(visitorId: String): Result<Unit> {
        val pageUrl = settings().getScreenName()
        val visitId = settings().getVisitorWmsId()
        // Joining needs screen name, visitor WMS ID and session ID, and the visitor ID must not
        // already be in the session's joined set.
        val sessionId = GsonHolder.preferencesOrNull()?.getString("sid", null)
        val exists = SessionCache.getInstance()
            .joinedConversationIds
            .contains(visitorId)

        if (pageUrl != null && visitId != null && sessionId != null && !exists) {
            val response =
                chatApi.value.joinConversation(
                    pageUrl,
                    visitorId,
                    sessionId,
                    visitId
                )

            if (response.isSuccess()) {
                // Recording the ID only on success means a failed join can be retried, while a
                // second call after success returns the "already joined" error.
                SessionCache.getInstance().joinedConversationIds.add(visitorId)
            }

            if (!response.isSuccess()) {
                val error = response.error ?: SalesIQResponseError(
                    SalesIQResponse.Error.ErrorResponse(
                        SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                    )
                )
                // The failure code, or -1 when the error was missing, goes to the local data
                // source for this visitor.
                error.code?.let { localDataSource().handleError(visitorId, it) }
            }
            return SalesIQResponseMapper.toResult(response)

        } else if (exists) {
            return Result.fromThrowable(
                Throwable(
                    "Conversation already joined (ID: $visitorId)"
                )
            )
        } else {
            // Example: a null session ID with the other two present gives "sessionId." That text
            // is reported with code 7 and returned in the error.
            val missingFields = describeMissingFields(
                listOf(
                    Pair(pageUrl, "screenName"),
                    Pair(visitId, "visitorWmsId"),
                    Pair(sessionId, "sessionId")
                )
            )
            reportError(ConversationError(missingFields, 7))
            return Result.fromThrowable(
                Throwable(
                    "The following variable(s) must not be null for /join: $missingFields"
                )
            )
        }
    }

    /**
     * Opens a conversation and drops the chat ID from a successful result.
     */
    suspend fun startConversation(
        screenName: String,
        questionMessage: String?,
        checkCurrentScreen: Boolean,
        isSilentUpdate: Boolean,
        unseenMessageId: String?,
        questionId: String?,
        appId: String?
    ): Result<Unit> {
        // The chat ID that openConversation returns on success is discarded here; failures pass
        // through unchanged.
        return openConversation(
            screenName,
            null,
            questionMessage,
            checkCurrentScreen,
            isSilentUpdate,
            appId,
            questionId,
            unseenMessageId
        )
            .map { Unit }
    }

    /**
     * Opens a conversation on the server after making sure the WMS connection is available,
     * then applies the response locally.
     *
     * @return The chat ID of the opened conversation on success.
     */
    suspend fun openConversation(
        screenName: String,
        conversationId: String?,
        questionMessage: String?,
        checkCurrentScreen: Boolean,
        isSilentUpdate: Boolean,
        questionId: String?,
        disconnectedQuestion: String?,
        appId: String?
    ): Result<String?> {
        // When not connected, the method suspends until the WMS connection is ready. If waiting
        // fails, it returns a failure without touching local state.
        if (ConnectionStatusHolder.status != ConnectionStatus.CONNECTED) {
            if (!WmsConnectionAwaiter.awaitConnection()) {
                LiveChatUtil.log("WmsConnection, onConversationStart, Wms connection failed")
                return Result.fromThrowable(
                    Throwable("WMS connection failed")
                )
            }
        }
        val currentScreenName = settings().getScreenName()
        val visitorWmsId = settings().getVisitorWmsId()
        val savedAppId = settings().getAppId()
        // The question is looked up by the screenName argument, which also serves as the
        // acknowledgement key for syncing and for failure marking below.
        val question = loadQuestionMessage(screenName)

        // The call fails if a request is already in flight, if any stored setting is missing, or
        // if there is neither question content nor a conversation ID. In every one of these cases
        // the in-flight marker is cleared and the error is reported with code 8.
        if (ChatState.onGoingAddVisitRequestId != null || currentScreenName == null || visitorWmsId == null ||
            savedAppId == null || (question?.content == null && conversationId == null)
        ) {
            val errorMessage = if (ChatState.onGoingAddVisitRequestId == null) {
                "The following variable(s) must not be null for open conversation Id $screenName: " +
                    describeMissingFields(
                        listOf(
                            Pair(currentScreenName, "screenName"),
                            Pair(visitorWmsId, "visitorWmsId"),
                            Pair(question, "question"),
                            Pair(savedAppId, "appId"),
                            Pair(question?.content, "questionMessage"),
                            Pair(question?.id, "questionId")
                        )
                    )
            } else {
                "onGoingAddVisitRequestId: ${ChatState.onGoingAddVisitRequestId}"
            }
            ChatState.onGoingAddVisitRequestId = null
            reportError(ConversationError(errorMessage, 8))
            return Result.fromThrowable(Throwable(errorMessage))
        }

        // Marks this request as in flight so a concurrent open is turned away by the guard above.
        // It is cleared again after the response is handled.
        ChatState.onGoingAddVisitRequestId = screenName
        // Question content is preferred, then the conversation ID, then an empty string. The
        // message ID falls back to the current time in milliseconds when there is no question.
        val questionText = question?.content ?: conversationId ?: ""
        val messageId = question?.id ?: TimeUtil.currentTimeMillis().toString()
        // Logging defaults to enabled when the preference is missing or its Result has no data.
        val isLoggerEnabled =
            settings().getBooleanPreference(PreferenceKeys.keyOf(PreferenceKey.IsLoggerEnabled), true).data
                ?: true
        val sessionId = GsonHolder.preferencesOrNull()?.getString("sid", null)
        val avuid = GsonHolder.preferencesOrNull()?.getString("avuid", null)
        val cvuid = GsonHolder.preferences().getString("cvuid", null)
        val visitorName = GsonHolder.preferences().getString("unique_visitor_name", null)
        val visitorEmail = GsonHolder.preferences().getString("visitor_email", null)
        val visitorPhone = GsonHolder.preferences().getString("visitor_phone", null)
        // A non-empty disconnectedQuestion argument is sent as the attender ID; otherwise the
        // session's attender ID is sent.
        val attenderId = if (disconnectedQuestion.isNullOrEmpty()) {
            SessionCache.getInstance().attenderId
        } else {
            disconnectedQuestion
        }
        // questionId is sent as the attender email only when checkCurrentScreen is true.
        val attenderEmail = if (checkCurrentScreen) questionId else null
        val zldp = GsonHolder.preferencesOrNull()?.getString("zldp", null)
        val visitorInfo = settings().getVisitorInfo()
        // Custom info is sent as JSON only when the session holds some; an empty map is sent as
        // null.
        val customInfo = if (SessionCache.getInstance().customInfo.isNotEmpty()) {
            GsonHolder.gson.toJson(SessionCache.getInstance().customInfo)
        } else {
            null
        }
        val respondedMessage = question?.respondedMessage?.let { GsonHolder.gson.toJsonTree(it) }

        val response = chatApi.value.openConversation(
            currentScreenName,
            savedAppId,
            visitorWmsId,
            questionText,
            screenName,
            messageId,
            questionMessage,
            isLoggerEnabled,
            checkCurrentScreen,
            isSilentUpdate,
            sessionId,
            avuid,
            cvuid,
            visitorName,
            visitorEmail,
            visitorPhone,
            attenderId,
            attenderEmail,
            zldp,
            visitorInfo,
            appId,
            customInfo,
            respondedMessage,
            SessionCache.getInstance().referenceTime
        )

        if (response.isSuccess()) {
            val conversation = response.data as ConversationResponse?
            val outcome = runCatching {
                syncConversationResponse(conversation, screenName, checkCurrentScreen)
                when {
                    conversation == null -> ConversationError(
                        "The response of open conversation is null screen name: $currentScreenName acknowledgement key: $screenName",
                        13
                    )

                    conversation.id == null -> ConversationError(
                        "The chat Id from response of open conversation is null screen name: $currentScreenName acknowledgement key: $screenName",
                        11
                    )

                    else -> null
                }
            }
            outcome.exceptionOrNull()?.let { reportError(ConversationError(it.message, 12)) }
            outcome.getOrNull()?.let { reportError(it) }
        } else {
            // A failed request marks the question stored under this acknowledgement key as
            // Failure.
            conversationRepository().updateConversationMessageStatus(
                screenName,
                Message.MessageType.Question,
                Message.MessageStatus.Failure
            )
        }

        // The response is copied with the conversation's chat ID as its first property, so the
        // mapped Result carries that chat ID instead of the whole conversation.
        val result = SalesIQResponseMapper.toResult(
            response.copy((response.data as ConversationResponse?)?.chatId)
        )
        ChatState.onGoingAddVisitRequestId = null
        return result
    }

    /**
     * Returns a comma-separated list of field names whose values are null or empty, ending with a period.
     */
    private fun describeMissingFields(fields: List<Pair<Any?, String>>): String =
        StringBuilder()
            .append(
                fields
                    .filter { it.first == null || it.first.toString().isEmpty() }
                    .joinToString(", ") { it.second }
            )
            .append('.')
            .toString()

    /**
     * Runs the query and collects the CHATID and VISITORID columns of every row.
     */
    private fun queryConversationPairs(query: String, results: ArrayList<Pair<String?, String?>>) {

        // The query has to return columns named CHATID and VISITORID, or getColumnIndexOrThrow
        // throws. With zero rows nothing is added, and the cursor is closed in both cases.
        val cursor = AppDatabaseHelper.executeRawQuery(query)
        cursor.moveToFirst()
        if (cursor.count.isGreaterThan(0)) {
            do {
                results.add(
                    Pair(
                        cursor.getString(cursor.getColumnIndexOrThrow("CHATID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("VISITORID"))
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
    }

    /**
     * Each accessor forces its lazy field, so the first call builds the collaborator and later
     * calls return the same instance.
     */
    fun settings(): ConfigStore {
        return settings.value
    }

    fun localDataSource(): ConversationsLocalDataSource {
        return localDataSource.value
    }

    fun conversationRepository(): MessageRepository {
        return conversationRepository.value
    }

    companion object {
        @JvmField
        var instance: ChatRepository? = null

        @JvmField
        val lock = Any()
    }
}
