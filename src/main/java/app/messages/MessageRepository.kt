package app.messages

import android.app.Application
import app.coroutines.appScope
import app.dispatch.MultiLambda
import app.domain.OutgoingMessageSink
import app.local.MessagesLocalDataSource
import app.remote.ConversationsRemoteDataSource
import app.remote.MessagesRemoteDataSource
import app.session.SessionStore
import app.util.toLongValue
import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.b_2
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.launch

class MessageRepository(val application: Application) : OutgoingMessageSink {

    val remoteDataSource: MessagesRemoteDataSource by lazy { MessagesRemoteDataSource() }

    val messagesLocalDataSource: MessagesLocalDataSource by lazy { MessagesLocalDataSource() }

    val sessionStore: SessionStore by lazy { SessionStore() }

    val gson: Gson by lazy { Gson() }

    val conversationsLocalDataSource: ConversationsLocalDataSource by lazy { ConversationsLocalDataSource(application) }

    val conversationsRemoteDataSource: ConversationsRemoteDataSource by lazy { ConversationsRemoteDataSource() }

    val conversationsRepository: ConversationsRepository by lazy { ConversationsRepository.getInstance(application) }

    val eventCallback = MultiLambda(this, 5)

    companion object {
        @JvmField
        var instance: MessageRepository? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun joinMissingFields(list: ArrayList<Pair<*, *>>): String {
            return StringBuilder().apply {
                append(list.filter {
                    (it.first != null && it.first.toString().isNotEmpty()).not()
                }.joinToString(", ") { it.second.toString() })
                append(".")
            }.toString()
        }
    }

    suspend fun uploadAndSend(
        visId: String,
        sessionId: String,
        conversationId: String,
        messages: List<Message>,
        action: MessageAction?,
    ): SalesIQResponse<*> {
        val screenName = sessionStore.screenName
        val onProgress = { messageId: String, progress: Int ->
            markMessageAsAwaitingSync(progress, sessionId, messageId)
        }

        // This check runs before anything is stored, so a missing screen name leaves no local rows
        // and no progress marks.
        if (screenName == null) {
            return c(SalesIQResponse.b(Throwable("screenName must not be null for sendMessage()")))
        }

        val files: List<File?> = messages.map { it.extras?.localFilePath?.let { path -> File(path) } }

        // Messages are stored locally first unless an action is given
        if (action == null) {
            messages.forEach { message ->
                val status = if (message.attachment != null || files.isNotEmpty()) {
                    // Files of 10 MB or more are marked as failed instead of being uploaded
                    if (message.extras?.localFileSize.toString().toLongValue() >= 10485760L) {
                        Message.d_2.Failure
                    } else {
                        Message.d_2.Uploading
                    }
                } else {
                    Message.d_2.Sending
                }
                insertMessage(
                    visId, sessionId, conversationId, message.id, message.content, message.messageType,
                    status, message.attachment, message.extras, message.respondedMessage, null
                )
            }
        }

        // Every message starts at progress 0, even when an action skips the local insert above.
        messages.forEach { markMessageAsAwaitingSync(0, sessionId, it.id) }

        val messageIds = messages.map { it.id }
        val sid = sessionStore.preferences?.getString("sid", null)
        val utsSid = sessionStore.preferences?.getString("utssid", null)
        // Blank entries stand in for missing attachments so that this list lines up by index with
        // messageIds and files.
        val fileNames = messages.map { it.attachment?.fileName ?: "" }
        val fileTypes = messages.map { it.attachment?.type ?: "" }

        val response = remoteDataSource.sendMessage(
            screenName, conversationId, messageIds, sid, utsSid, files, fileNames, fileTypes, onProgress
        )
        if (response.isSuccess()) {
            messages.forEach { message ->
                markMessageAsAwaitingSync(null, sessionId, message.id)
                val messageId = message.id
                // The refresh runs in appScope, so it is not cancelled with the caller and does
                // not delay the return.
                appScope.launch { refreshMessage(conversationId, sessionId, messageId) }
            }
        }
        if (!response.isSuccess()) {
            // With no error in the response, code -1 stands in so the failure path still runs.
            val error = response.error
                ?: b_2(SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))
            // Conversation-level handling runs only when the error carries a code; the messages
            // are marked failed either way.
            error.d?.let { code -> conversationsLocalDataSource.handleError(conversationId, code) }
            messages.forEach {
                messagesLocalDataSource.updateMessageStatus(sessionId, it.id, Message.d_2.Failure)
            }
        }
        return c(response)
    }
}
