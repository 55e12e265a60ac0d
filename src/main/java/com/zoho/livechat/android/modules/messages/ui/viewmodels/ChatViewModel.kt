/*
 * Backs a chat screen with use cases that are created lazily over four repository singletons.
 * Message lists, top/bottom sync data and file-transfer progress are published as StateFlows for
 * the UI. setAndRefreshCurrentConversationData stores the chat and acknowledgement key, then
 * starts the refresh, load and progress collectors. Short-lived work runs on viewModelScope and is
 * cancelled when the ViewModel is cleared; sends, refreshes and conversation actions run on the
 * app-wide scope so they can finish after the screen closes. Edit and reply state is held in flows
 * that block adds and syncs while an edit is pending, and upload jobs are recorded in
 * UploadJobRegistry under "chatId_messageId" keys.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Intent
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import appscope.AppCoroutineScope
import callbackresults.ChatError
import callbackresults.StartChatError
import callbackresults.StartChatResult
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.FileUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.UploadJobRegistry
import commondata.CommonRepository
import commonentities.DebugInfoData
import commonusecases.StoreDebugInfoUseCase
import conversationsdata.ConversationsRepository
import conversationsusecases.CloseWaitingConversationUseCase
import conversationsusecases.DiscardDraftsUseCase
import conversationsusecases.JoinConversationUseCase
import conversationsusecases.SetupFlowUseCase
import conversationsusecases.StartConversationUseCase
import conversationsusecases.StatusMessageType
import conversationsusecases.SyncConversationAction
import conversationsusecases.UpdateDraftMessageUseCase
import extensions.isNotNull
import extensions.orFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import messageactions.MessageAction
import messagesdata.MessagesRepository
import messagesusecases.AddMessageUseCase
import messagesusecases.CancelMessageTransferUseCase
import messagesusecases.DeleteExpiredFeedbackCardsUseCase
import app.messages.viewmodel.DeleteMessageAction
import messagesusecases.FeedbackCardExpiredAction
import messagesusecases.GetLastMessageUseCase
import messagesusecases.GetMessageUseCase
import messagesusecases.GetMessagesUseCase
import messagesusecases.GetTopAndBottomSyncCompletionDataUseCase
import messagesusecases.MessageActionAction
import app.messages.viewmodel.ObserveMessageTransferProgress
import messagesusecases.ReadMessageUseCase
import messagesusecases.RefreshChatMessagesUseCase
import messagesusecases.RetrySendingMessageAction
import messagesusecases.SendAllMessagesAction
import messagesusecases.SendMessageUseCase
import app.messages.viewmodel.SyncMessageAndNotify
import messagesusecases.SyncMessageExtraAction
import messagesusecases.SyncMessageStatus
import messagesusecases.SyncMessageTypingStatus
import messagesusecases.SyncMessagesTranscriptAction
import messagesusecases.SyncType
import results.Result
import session.ChatGlobals
import startchat.StartChatCallbackHelper
import triggersusecases.StepTriggerAction
import utsdata.UtsRepository
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

/**
 * No use case or repository is created until first access, so a screen that never sends or syncs
 * builds none of them.
 */
@Keep
@Suppress("LocalVariableName", "RedundantNullableReturnType")
class ChatViewModel : ViewModel() {
    /**
     * Each repository comes from its own getInstance, and every use case below wraps one of these
     * four.
     */
    val messagesRepository by lazy { MessagesRepository.getInstance() }
    val conversationsRepository by lazy { ConversationsRepository.getInstance() }
    val utsRepository by lazy { UtsRepository.getInstance() }
    val commonRepository by lazy { CommonRepository.getInstance() }
    val startNewConversation by lazy { StartConversationUseCase(conversationsRepository) }
    private val getFlowMessage by lazy { SetupFlowUseCase(conversationsRepository) }
    val leaveAsMissedConversation by lazy {
        CloseWaitingConversationUseCase(
            conversationsRepository
        )
    }
    val joinConversation by lazy { JoinConversationUseCase(conversationsRepository) }
    val saveDraftMessage by lazy { UpdateDraftMessageUseCase(conversationsRepository) }
    val getMessagesUseCase by lazy {
        GetMessagesUseCase(
            messagesRepository
        )
    }
    val getMessageDataTransferProgressUseCase by lazy {
        ObserveMessageTransferProgress(
            messagesRepository
        )
    }
    /**
     * Invoked only by loadDraftIntoConversation, with the current chatId.
     */
    val loadDraftMessageIntoConversationFromForms by lazy { DiscardDraftsUseCase(conversationsRepository) }

    val updateMessageExtras by lazy { SyncMessageExtraAction(messagesRepository) }
    val getTopAndBottomSyncCompletionData by lazy { GetTopAndBottomSyncCompletionDataUseCase(messagesRepository) }
    private val getMessageUseCase by lazy {
        GetMessageUseCase(
            messagesRepository
        )
    }
    val getLastMessage by lazy {
        GetLastMessageUseCase(
            messagesRepository
        )
    }
    val syncMessage by lazy { SyncMessageAndNotify(messagesRepository) }
    val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    val sendAllMessageAsSingleMessage by lazy { SendAllMessagesAction(messagesRepository) }
    val retrySendingMessageUseCase by lazy { RetrySendingMessageAction(messagesRepository) }
    val deleteMessage by lazy { DeleteMessageAction(messagesRepository) }
    val updateMessageStatus by lazy { SyncMessageStatus(messagesRepository) }
    val cancelMessageTransfer by lazy { CancelMessageTransferUseCase(messagesRepository) }
    val syncMessagesTranscript by lazy { SyncMessagesTranscriptAction(messagesRepository) }
    private val readMessage by lazy { ReadMessageUseCase(messagesRepository) }
    val addMessages by lazy { AddMessageUseCase(messagesRepository) }
    private val isFeedbackExpired by lazy { FeedbackCardExpiredAction(messagesRepository) }
    val refreshMessages by lazy { RefreshChatMessagesUseCase(messagesRepository) }
    val updateMessageTypingStatus by lazy { SyncMessageTypingStatus(messagesRepository) }
    private val messageActionUseCases by lazy { MessageActionAction(messagesRepository) }
    val logDebugInfo by lazy { StoreDebugInfoUseCase(commonRepository) }
    private val updateConversation by lazy { SyncConversationAction(conversationsRepository) }
    val initiateTrigger by lazy { StepTriggerAction(utsRepository) }
    val deleteFeedbackCardsIfExpiredUseCase by lazy { DeleteExpiredFeedbackCardsUseCase(messagesRepository) }

    @JvmField
    val messagesMutableStateFlow = MutableStateFlow<List<Message?>?>(emptyList())
    /**
     * getMessage, getMessagePositionUID and getMessagePositionById read the current value of this
     * read-only view, so their results only cover messages already emitted.
     */
    val messagesStateFlow: StateFlow<List<Message?>?> by lazy { messagesMutableStateFlow.asStateFlow() }
    /**
     * Seeded with MessageSyncData(true). syncTopSyncCompletionData replaces it only when the use
     * case returns data.
     */
    @JvmField
    val messagesSyncDataMutableStateFlow =
        MutableStateFlow(MessageSyncData(true))
    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy {
        messagesSyncDataMutableStateFlow.asStateFlow()
    }

    /**
     * Written only by collectMessageDataTransferProgress, with the messages whose transfers are
     * being observed for the current chat.
     */
    @JvmField
    val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messageDataTransferProgressStateFlow: StateFlow<List<Message>> by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }

    /**
     * The setters below swap the whole flow object rather than its value, so a caller that got an
     * earlier instance from a getter keeps watching that old instance.
     */
    private var currentEditMessage = MutableStateFlow<Message?>(null)
    private var replyMessageUId = MutableStateFlow<String?>(null)
    private var originalMessageContent = MutableStateFlow<String?>(null)
    /**
     * Used as the default chat by saveDraft, loadDraftIntoConversation, getLastOperatorMessage,
     * syncTopSyncCompletionData and getStatusMessage, and as part of the registry key in
     * retrySendingMessage.
     */
    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    /**
     * Holds the unique IDs that readMessage is currently reporting, so the same ID is not sent
     * twice at once.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    private var isMessagesReceivedAfterFirstApi = false
    private var isInitialTranscriptCallCompleted = false
    @JvmField
    var isMessagesApiInProgress: Boolean = false
    /**
     * When true, sendMessage leaves the reply target in place instead of clearing it.
     */
    private var dismissEditReplyLayoutInNextUpdate = false

    // Message Loading coroutine state
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null

    /**
     * Coroutines launched here are not tied to this ViewModel, so they keep running after the
     * screen is cleared.
     */
    private fun getAppScope(): CoroutineScope = AppCoroutineScope.scope

    fun isMessagesReceivedAfterFirstApi() = isMessagesReceivedAfterFirstApi
    fun setMessagesReceivedAfterFirstApi(messagesReceivedAfterFirstApi: Boolean) {
        this.isMessagesReceivedAfterFirstApi = messagesReceivedAfterFirstApi
    }

    fun isInitialTranscriptCallCompleted() = isInitialTranscriptCallCompleted
    fun setInitialTranscriptCallCompleted(initialTranscriptCallCompleted: Boolean) {
        this.isInitialTranscriptCallCompleted = initialTranscriptCallCompleted
    }

    /**
     * Queries Question-type messages for chatId with no acknowledgement key, waits for the first
     * emission and takes its first item. Returns null when the use case has no data or the list is
     * empty or null.
     */
    @Suppress("DEPRECATION")
    suspend fun getQuestion(chatId: String): Message? {
        val questionsFlow = getMessagesUseCase.invoke(null, chatId, Message.MessageType.Question).data ?: return null
        return questionsFlow.first()?.firstOrNull()
    }

    /**
     * Blocks the calling thread until getQuestion finishes on the IO dispatcher.
     */
    fun getQuestionBlocking(chatId: String): Message? {
        return runBlocking(Dispatchers.IO) { getQuestion(chatId) }
    }

    /**
     * Returns -1 when the list is null or no message has a matching uniqueID.
     */
    fun getMessagePositionUID(id: String): Int {
        return messagesStateFlow.value
            ?.indexOfFirst { it?.uniqueID == id }
            ?.takeIf { it != -1 } ?: -1
    }

    /**
     * Runs the trigger use case on the IO dispatcher and returns its result to the suspended
     * caller.
     */
    suspend fun initiateTriggerApi(acknowledgementKey: String, chatId: String? = null, isManual: Boolean = false) =
        withContext(Dispatchers.IO) {
            initiateTrigger.invoke(acknowledgementKey, chatId, isManual)
        }

    /**
     * Treats a missing result from the use case as disabled.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean =
        messageActionUseCases.invoke(messageAction).data.orFalse()

    fun getChatId(): String? = chatId

    fun getAcknowledgementKey(): String? = acknowledgementKey

    fun getCurrentEditMessage() = currentEditMessage

    fun getReplyMessageUId() = replyMessageUId

    fun getOriginalMessageContent() = originalMessageContent

    fun getDismissEditReplyLayoutInNextUpdate(): Boolean = dismissEditReplyLayoutInNextUpdate

    /**
     * onComplete is called on an IO thread, not the main thread. chatId is read when the coroutine
     * runs, not when this method is called.
     */
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            onComplete(getLastMessage.invoke(chatId).data)
        }
    }

    /**
     * Replaces the flow instance; see the field note on stale observers.
     */
    fun setCurrentEditMessage(currentEditMessage: MutableStateFlow<Message?>) {
        this.currentEditMessage = currentEditMessage
    }

    fun setReplyMessageUId(replyMessageUId: MutableStateFlow<String?>) {
        this.replyMessageUId = replyMessageUId
    }

    fun setOriginalMessageContent(originalMessageContent: MutableStateFlow<String?>) {
        this.originalMessageContent = originalMessageContent
    }

    fun setDismissEditReplyLayoutInNextUpdate(value: Boolean) {
        dismissEditReplyLayoutInNextUpdate = value
    }

    fun setAcknowledgementKey(acknowledgementKey: String?) {
        this.acknowledgementKey = acknowledgementKey
    }

    fun setChatId(chatId: String?) {
        this.chatId = chatId
    }

    /**
     * Clears the values inside the current flows, so observers of these instances see null.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        // Messages are reloaded only when the acknowledgement key or the chat changed
        var shouldRefresh = false
        // The first condition is already covered by the inequality check. Example: stored null and
        // new null means no change; stored "k1" and new "k2" means a refresh.
        if (this.acknowledgementKey == null && acknowledgementKey.isNotNull() ||
            acknowledgementKey != this.acknowledgementKey
        ) {
            this.acknowledgementKey = acknowledgementKey
            shouldRefresh = true
        }
        // Example: stored "c1" and a call with "c1" leaves shouldRefresh as whatever the key check
        // decided.
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            shouldRefresh = true
        }
        // chatId has to be assigned before this point, because syncTopSyncCompletionData reads the
        // field rather than a parameter.
        if (shouldRefresh) {
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }

    /**
     * If the use case returns no data, nothing is collected and the list keeps its previous value,
     * even though the old job was cancelled.
     */
    fun loadMessages(acknowledgementKey: String?, chatId: String) {
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            getMessagesUseCase.invoke(acknowledgementKey, chatId, null).data?.collect {
                messagesMutableStateFlow.value = it
            }
        }
    }

    /**
     * No dispatcher is given, so collection runs on viewModelScope's default main dispatcher.
     */
    private fun collectMessageDataTransferProgress(chatId: String) {
        messageDataTransferProgressJob?.cancel()
        // This runs on viewModelScope, so it stops when the ViewModel is cleared or on the next
        // call for another chat.
        messageDataTransferProgressJob = viewModelScope.launch {
            getMessageDataTransferProgressUseCase.invoke(chatId).collect {
                messageDataTransferProgressMutableStateFlow.value = it
            }
        }
    }

    /**
     * Runs on the app scope, so a server refresh that has started is not cancelled when the
     * ViewModel is cleared.
     */
    @Suppress("DEPRECATION")
    private fun refreshMessages(acknowledgementKey: String?, chatId: String) {
        getAppScope().launch {
            refreshMessages.invoke(acknowledgementKey, chatId)
        }
    }

    /**
     * Does nothing when both IDs are null. Otherwise it broadcasts through LocalBroadcastManager,
     * which only reaches receivers in this app process. getApplication() must be non-null or the
     * !! throws.
     */
    fun sendRefreshBroadCast(
        chatId: String? = null,
        conversationId: String? = null,
        startWaitingTimer: Boolean = false
    ) {
        if (chatId == null && conversationId == null) return
        // Receivers match on the "receivelivechat" action, the "refreshchat" message and the
        // "chid", "conversation_id" and "StartWaitingTimer" extra keys.
        val intent = Intent("receivelivechat")
            .putExtra("message", "refreshchat")
        chatId?.let { intent.putExtra("chid", it) }
        conversationId?.let {
            intent.putExtra(
                "conversation_id",
                it
            )
        }
        if (startWaitingTimer) intent.putExtra("StartWaitingTimer", true)
        LocalBroadcastManager.getInstance(MobilistenInitProvider.getApplication()!!).sendBroadcast(intent)
    }

    /**
     * Runs on viewModelScope with IO, so upload of the logs is cancelled if the ViewModel is
     * cleared first.
     */
    fun sendLog(
        encryptedConversationId: String,
        acknowledgementKey: String?,
        chatId: String,
        logs: ArrayList<String>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            messagesRepository.sendLog(encryptedConversationId, acknowledgementKey, chatId, logs)
        }
    }

    /**
     * Saves against the stored chatId, which may be null if no conversation has been set.
     */
    fun saveDraft(message: String?) {
        viewModelScope.launch {
            saveDraftMessage.invoke(chatId, message)
        }
    }

    fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        feedbackType: String?
    ) {
        getAppScope().launch {
            leaveAsMissedConversation.invoke(
                chatId,
                acknowledgementKey,
                departmentId,
                message,
                feedbackType
            )
        }
    }

    fun loadDraftIntoConversation() {
        getAppScope().launch {
            loadDraftMessageIntoConversationFromForms.invoke(chatId)
        }
    }

    fun join(chatId: String, conversationId: String) {
        getAppScope().launch {
            joinConversation.invoke(chatId, conversationId)
        }
    }

    /**
     * Arguments are passed in the use case's order, with isJSSDialog placed before activeSession
     * and attenderId.
     */
    fun startNewConversation(
        acknowledgementKey: String,
        departmentId: String,
        chatSource: Int,
        activeSession: String?,
        attenderId: String?,
        isJSSDialog: Boolean
    ) {
        getAppScope().launch {
            startNewConversation.invoke(
                acknowledgementKey,
                departmentId,
                chatSource,
                isJSSDialog,
                activeSession,
                attenderId
            )
        }
    }

    /**
     * Reads the chatId field when the coroutine runs. A null result leaves the earlier sync data
     * unchanged.
     */
    fun syncTopSyncCompletionData() {
        getAppScope().launch {
            getTopAndBottomSyncCompletionData.invoke(chatId).data?.let {
                messagesSyncDataMutableStateFlow.value = it
            }
        }
    }

    fun updateMessageExtras(
        messageId: String,
        extras: Message.Extras?
    ) {
        viewModelScope.launch {
            updateMessageExtras.invoke(messageId, extras)
        }
    }

    fun updateMessageStatus(chatId: String, messageId: String, status: Message.MessageStatus) {
        getAppScope().launch {
            updateMessageStatus.invoke(chatId, messageId, status)
        }
    }

    /**
     * Creates the file if it is missing and appends the text plus a newline; FileWriter in append
     * mode means repeated calls accumulate. Any failure is logged and swallowed, and the File is
     * returned either way.
     */
    fun writeStringToFile(writeSting: StringBuilder, filePath: String): File {
        val file: File = FileUtil.getFileFromDisk(filePath)
        try {
            file.createNewFile()
            BufferedWriter(FileWriter(file, true)).use { writer ->
                writer.append(writeSting)
                writer.newLine()
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        return file
    }

    /**
     * Searches only the in-memory list. A null ID matches the first null item or the first item
     * whose uniqueID is null.
     */
    fun getMessage(messageUniqueID: String?): Message? =
        messagesStateFlow.value?.firstOrNull { it?.uniqueID == messageUniqueID }

    /**
     * Matches on id rather than uniqueID; otherwise works like getMessagePositionUID.
     */
    fun getMessagePositionById(id: String): Int =
        messagesStateFlow.value?.indexOfFirst { it?.id == id }?.takeIf { it != -1 } ?: -1

    /**
     * onComplete runs on viewModelScope's main dispatcher.
     */
    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            onComplete(LiveChatUtil.isMultipleChatRestricted())
        }
    }

    /**
     * Looks the chat up by any of its IDs. On a match it builds a success result from the visitor
     * chat object; otherwise it builds a NotFound failure. Either result goes to removeCallback
     * for this identifier.
     */
    suspend fun invokeStartChatCallback(startChatCallbackIdentifier: String) {
        val chat: SalesIQChat? = LiveChatUtil.getChatWithAnyId(startChatCallbackIdentifier)
        val result = if (chat != null) {
            StartChatResult(LiveChatUtil.getVisitorChatObject(chat))
        } else {
            StartChatResult.failure(ChatError.NotFound)
        }
        StartChatCallbackHelper.removeCallback(startChatCallbackIdentifier, result)
    }

    /**
     * A null error code becomes -1 in the StartChatError.
     */
    suspend fun invokeStartChatCallbackFailure(
        startChatCallbackIdentifier: String,
        errorResult: Result.Error
    ) {
        StartChatCallbackHelper.removeCallback(
            startChatCallbackIdentifier,
            StartChatResult.failure(StartChatError(errorResult.code ?: -1, errorResult.message))
        )
    }

    /**
     * Returns false when chatId is null or the use case gives no data. The data is a function that
     * is called with true and the current chatId.
     */
    suspend fun isFeedbackExpired(): Boolean {
        return chatId?.let { currentChatId ->
            isFeedbackExpired.invoke().data?.invoke(true, currentChatId)
        }.orFalse()
    }

    @Suppress("DEPRECATION")
    fun deleteFeedbackCardsIfExpired(chatId: String) {
        getAppScope().launch {
            deleteFeedbackCardsIfExpiredUseCase.invoke(chatId)
        }
    }

    fun deleteMessage(chatId: String, messageId: String, force: Boolean = false) {
        viewModelScope.launch {
            deleteMessage.invoke(chatId, messageId, force)
        }
    }

    /**
     * This overload deletes by message type instead of by a single message ID.
     */
    fun deleteMessage(chatId: String, messageType: Message.MessageType) {
        viewModelScope.launch {
            deleteMessage.invoke(chatId, messageType)
        }
    }

    /**
     * Only asks the repository to delete on the server; the local list here is not changed
     * directly.
     */
    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        getAppScope().launch {
            messagesRepository.deleteMessageFromRemote(conversationId, messageUId)
        }
    }

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        getAppScope().launch {
            logDebugInfo.invoke(debugInfoData)
        }
    }

    /**
     * Top and Bottom are the only difference between this method and getLastMessage below.
     */
    suspend fun getFirstMessage(chatId: String?, messageUniqueID: String): Message? {
        return getMessageUseCase.invoke(chatId, messageUniqueID, Message.FetchPosition.Top).data
    }

    suspend fun getLastMessage(chatId: String?, messageUniqueID: String): Message? {
        return getMessageUseCase.invoke(chatId, messageUniqueID, Message.FetchPosition.Bottom).data
    }

    /**
     * Skipped while an edit is pending. When speed is given, the work goes on the app scope so a
     * paced sync is not cut off when the screen is cleared; otherwise it uses viewModelScope.
     */
    @Suppress("DEPRECATION")
    fun syncMessagesAsync(
        messages: List<Message>,
        speed: Long? = null
    ) {
        if (currentEditMessage.value != null) return
        (if (speed != null) getAppScope() else viewModelScope).launch {
            syncMessage.invoke(messages, speed)
        }
    }

    @Suppress("DEPRECATION")
    @JvmOverloads
    fun addMessageAsync(
        message: Message,
        defer: Boolean = false,
        onComplete: () -> Unit = {}
    ) {
        val replyUId = replyMessageUId.value
        if (replyUId != null && !defer) dismissEditReplyLayoutInNextUpdate = false
        if (currentEditMessage.value != null) return
        viewModelScope.launch(Dispatchers.IO) {
            addMessages.invoke(message, replyUId, defer)
            onComplete()
        }
    }

    /**
     * Blocks the calling thread until addMessage returns. isSent becomes notifyItem.
     */
    fun addMessageBlocking(message: Message, isSent: Boolean = true) {
        if (currentEditMessage.value != null) return
        runBlocking { addMessage(message = message, notifyItem = isSent) }
    }

    /**
     * Attaches the replied message from the in-memory list; if that message is not loaded, replied
     * is null.
     */
    suspend fun addMessage(message: Message, notifyItem: Boolean = true) {
        if (currentEditMessage.value != null) return
        if (replyMessageUId.value != null) {
            syncMessage.invoke(message.copy(replied = getMessage(replyMessageUId.value)), notifyItem)
        } else {
            syncMessage.invoke(message, notifyItem)
        }
    }

    /**
     * The job is registered so the transfer can be cancelled by key. Chained messages register one
     * entry per chained ID under message.chatId. Otherwise the key uses this ViewModel's chatId
     * field, for example "c1" and "m7" give "c1_m7".
     */
    fun retrySendingMessage(
        message: Message,
        onSilentPush: ((Boolean) -> Unit)? = null
    ) {
        val job = getAppScope().launch {
            retrySendingMessageUseCase.invoke(message, onSilentPush)
        }
        if (message.isChainedMessage()) {
            message.extras?.chainedMessageIds?.forEach { chainedMessageId ->
                UploadJobRegistry.uploadJobs[message.chatId + "_" + chainedMessageId] = job
            }
            return
        }
        UploadJobRegistry.uploadJobs[chatId + "_" + message.id] = job
    }

    /**
     * Every message is mapped to the same job, so cancelling through any of their keys stops the
     * whole combined send.
     */
    fun sendAllAsSingleMessage(
        text: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = getAppScope().launch {
            sendAllMessageAsSingleMessage.invoke(text, chatId, visitorId, messages)
        }
        for (message in messages) {
            UploadJobRegistry.uploadJobs[chatId + "_" + message.id] = job
        }
    }

    /**
     * When disableReply is true nothing is sent, and only the reply and edit state below is
     * cleared. The reply UID and edit message are captured before the launch because they are
     * cleared right after it.
     */
    fun sendMessage(
        text: String?,
        chatId: String,
        visitorId: String,
        mentionedUsers: String?,
        messageType: Message.MessageType = Message.MessageType.Text,
        clientMessageId: String,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        replied: Message.RespondedMessage? = null,
        file: File? = null,
        disableReply: Boolean = false
    ) {
        if (!disableReply) {
            val replyUId = replyMessageUId.value
            val editMessage = currentEditMessage.value
            val job = getAppScope().launch {
                sendMessage.invoke(
                    text,
                    chatId,
                    visitorId,
                    clientMessageId,
                    replyUId,
                    editMessage,
                    mentionedUsers,
                    messageType,
                    attachment,
                    extras,
                    replied,
                    file
                )
            }
            // Only transfers with a file or attachment are tracked so they can be cancelled
            if ((file ?: attachment) != null) {
                UploadJobRegistry.uploadJobs[chatId + "_" + clientMessageId] = job
            }
        }
        // The reply target is kept while dismissEditReplyLayoutInNextUpdate is true, but the edit
        // message is always cleared.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) replyMessageUId.value =
            null
        currentEditMessage.value = null
    }

    fun cancelMessageTransfer(
        chatId: String,
        messageId: String
    ) {
        viewModelScope.launch {
            cancelMessageTransfer.invoke(chatId, messageId)
        }
    }

    /**
     * Runs only when ChatGlobals.canSyncTranscript() is true and no other transcript sync is in
     * progress. Otherwise the call is dropped and block is never invoked. messageTransferID is
     * passed before the two counts, in the use case's order.
     */
    @Suppress("DEPRECATION")
    fun syncMessagesTranscript(
        recentMessageID: String?,
        avoidMessageID: String?,
        chatId: String,
        visitorName: String?,
        messageCount: Long? = null,
        oldMessageCount: Long? = null,
        messageTransferID: String? = null,
        isNewChat: Boolean = false,
        defer: Boolean = false,
        syncType: SyncType = SyncType.Top,
        block: ((Boolean) -> Unit)? = null
    ) {
        if (ChatGlobals.canSyncTranscript() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            getAppScope().launch {
                val result = syncMessagesTranscript.invoke(
                    recentMessageID, avoidMessageID,
                    chatId, visitorName,
                    messageTransferID, messageCount, oldMessageCount,
                    isNewChat, syncType, defer
                )
                isMessagesApiInProgress = false
                block?.invoke(result.isSuccess)
            }
        }
    }

    /**
     * Falls back to the stored chatId, then to an empty string. Returns an empty string when the
     * use case has no data.
     */
    fun getStatusMessage(chatId: String?, type: StatusMessageType): String =
        getFlowMessage.invoke(chatId ?: this.chatId ?: "", type).data ?: ""

    /**
     * The ID is added before the suspending call and removed after it, so a second call for the
     * same ID while the first is suspended returns at once.
     */
    suspend fun readMessage(chatID: String, lastMessageUniqueID: String) {
        if (currentOnGoingReadMessageIds.contains(lastMessageUniqueID).not()) {
            currentOnGoingReadMessageIds.add(lastMessageUniqueID)
            readMessage.invoke(chatID, lastMessageUniqueID)

            currentOnGoingReadMessageIds.remove(lastMessageUniqueID)
        }
    }

    /**
     * Passes the unread count, which may be null, to the conversation sync use case for chatID.
     */
    suspend fun updateUnreadCount(chatID: String, unreadCount: Int?) {
        updateConversation.invoke(chatID, unreadCount)
    }
}
