package messages

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.utils.LiveChatUtil
import domain.OutgoingMessageSink
import errors.ErrorPayload
import errors.SalesIQError
import extensions.orDefault
import mappers.MessageMapper
import reporting.ErrorReportApi
import session.Session
import app.chat.di.FetchPosition
import utils.toFormattedTime
import utils.toSalesIQResult

internal class MessageRepository(private val application: Application) : OutgoingMessageSink {

    private val cacheStore = lazy { ErrorReportApi() }

    suspend fun fetchSyncTime(chatId: String): SalesIQResult<MessageSyncData> = runCatching {
        val syncTime = getConversationsLocalDataSource().getSyncTime(chatId, FetchPosition.Top)
        MessageSyncData(true, syncTime.b() == -2L)
    }.toSalesIQResult()

    suspend fun fetchMessageCount(
        chatId: String,
        messageType: Message.MessageType?
    ) =
        getMessageLocalSource().countMessages(chatId, messageType).map { it.orDefault(0) }

    suspend fun sendRequest(jsonObject: ErrorPayload) {
        // Without a session the report is dropped.
        if (getSessionStore().sessionId() != null) {
            cacheStore.value.send(getSessionStore().sessionId()!!, jsonObject)
        }
    }

    suspend fun readMessage2(chatId: String, messageId: String): SalesIQResult<*> {
        val sessionId = getSessionStore().sessionId()
        val readReceiptsEnabled = getSessionStore().isReadReceiptsEnabled()
        if (sessionId == null || !readReceiptsEnabled) {
            if (sessionId == null) {
                // An error report is sent only when the session is missing. Disabled read receipts
                // fail without one.
                sendRequest(SalesIQError(6, "read_message_insufficient_data", null, 0))
                return SalesIQResult.b(Throwable("Screen Name must not be Null for readMessage()"))
            }
            return SalesIQResult
                .b(Throwable("Message (ID - $messageId) cannot be read as the Read receipts feature was disabled"))
        }
        val response = getRemoteDataSource().readMessage(
            sessionId = sessionId,
            chatId = chatId,
            messageId = messageId
        )
        // The message is marked read locally after the remote call, whatever the response.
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
    suspend fun loadChatMessages(chatId: String, screenName: String): SalesIQResult<Unit> {
        val chat = LiveChatUtil.getChat(screenName)
        // When loading or mapping yields null, nothing is saved and the method still returns
        // success.
        getMessageLocalSource().loadMessages(chatId, screenName).b()?.let { Be.n_2.n(it) }?.let { messages ->
            messages.mapIndexed { index, message ->
                val dbMsg = MessageMapper.map(message, application)
                val updatedTime = message.time.copy(formattedClientTime = message.time.clientTime.toFormattedTime())
                // Questions, and messages from a sender starting with "$" that have no operation
                // user and are not triggers, are marked combined. The header branch below always
                // resets combinedMsg to false, so this flag only survives when that branch is
                // skipped.
                val forceCombined = dbMsg.messageType == Message.MessageType.Question || (
                        dbMsg.sender?.startsWith("$") == true &&
                                dbMsg.meta?.operationUser == null &&
                                dbMsg.mode != Message.b_2.Trigger)
                var updatedMessage = message.copy(combinedMsg = forceCombined, time = updatedTime)
                val dateGroup = LiveChatUtil.getDateDifference(application, updatedMessage.time.clientTime)
                val displayTime =
                    if (dateGroup != application.getString(2131951897)) {
                        "$dateGroup, ${updatedMessage.time.formattedClientTime}"
                    } else {
                        updatedMessage.time.formattedClientTime
                    }

                // Open chats and chats waiting on a bot get a date header where the date changes
                if ((chat != null) || (Session.waitingChatDetails(chatId)?.botId != null)) {
                    val dateHeader =
                        if (dateGroup != application.getString(2131951897) && dateGroup != application.getString(2131951900)) {
                            displayTime
                        } else {
                            dateGroup
                        }
                    val previousMessageTime = updatedMessage.time.previousMessageTime
                    // A previous time of -1 gives no header, except on the last index. For an
                    // empty list the last index is clamped to 0.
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
        return SalesIQResult(Unit)
    }

    /**
     * Stores the given sync times and, if asked to, syncs the times that are not yet synced.
     */
    suspend fun syncTimes(chatId: String, messageSync: List<MessageSync?>?, syncMessages: Boolean) {
        if (messageSync != null) {
            // Incoming sync times are stored even when syncMessages is false.
            getConversationsLocalDataSource().syncTimeList(chatId, messageSync)
        }
        if (syncMessages.not()) return
        getMessageLocalSource().updateSyncTimes(
            chatId,
            getConversationsLocalDataSource().getUnSyncedTimeList(chatId).b()
        )
    }


    companion object {
        private var instance: MessageRepository? = null
        private fun createInstance(application: Application) = MessageRepository(application)
        /**
         * The first instance is kept, so later application arguments are ignored.
         */
        operator fun invoke(application: Application) = instance ?: createInstance(application).also { instance = it }
    }
}
