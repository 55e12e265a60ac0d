package app.messages

import android.annotation.SuppressLint
import android.app.Application
import app.compose.util.SdkUtils
import app.dispatch.MultiLambda
import app.domain.MessageRepositoryApi
import app.mappers.toEntity
import app.mappers.toMessage
import app.mappers.toMessages
import app.result.Result
import app.util.GsonHolder
import app.util.isNotNullOrEmpty
import app.util.orZero
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageStatus
import com.zoho.livechat.android.modules.messages.domain.entities.Message.MessageType
import com.zoho.livechat.android.utils.ChatSessionState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.job
import kotlin.coroutines.coroutineContext

internal class MessageRepository private constructor(
    private val application: Application,
) : MessageRepositoryApi {

    private val cacheWriter: MultiLambda<String?> = MultiLambda<String?> { chatId -> chatId }

    companion object {
        /**
         * Holds only the Application context, which lives as long as the process, so this static
         * reference does not pin an Activity.
         */
        @SuppressLint("StaticFieldLeak")
        internal var instance: MessageRepository? = null
    }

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

        // A failed lookup is passed back unchanged as a Unit result.
        if (!result.isSuccess) {
            return result.map { Unit }
        }

        // Takes the first emitted list, and from it only the first inline form message is
        // converted.
        val messageEntities = result.value().firstOrNull()
        var copy: Message? = null
        var copy2: Message.Meta? = null
        if (!messageEntities.isNullOrEmpty()) {
            val messages = messageEntities.firstOrNull().let {
                it?.toMessage(application, GsonHolder.gson, cacheFilesUpdater = cacheWriter)
            }
            copy = messages
            // The Gson round trip gives a separate Meta object, so copy() below starts from an
            // independent instance.
            val meta = SdkUtils.fromJsonString(
                GsonHolder.gson,
                GsonHolder.gson.toJson(messages?.meta),
                Message.Meta::class.java
            )
            copy2 = meta?.copy(isFormMessage = false)
        }


        // With no inline form message both copies stay null, nothing is inserted, and the lookup's
        // success is still returned.
        copy?.copy(
            messageType = MessageType.Text,
            meta = copy2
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

        // The chained path always returns from uploadAndSend, so it never reaches the size check
        // and isBigAttachment stays false.
        if (chainedIds != null) {
            val chainedMessages =
                messageLocalSource.getMessagesByIds(chainedIds).toMessages(
                    application,
                    GsonHolder.gson
                )

            chainedMessages.forEach {
                // Latches true once any chained message, as loaded before this loop rewrites its
                // status, is a WmsFailure.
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
                if (isWmsFailed) FunctionIdAction.WmsFailedRetry else FunctionIdAction.GeneralRetry

            return uploadAndSend(
                message.acknowledgementKey, message.chatId, message.conversationId!!,
                chainedMessages, action
            ).map { isBigAttachment }
        } else {
            // Any non-null extras counts as an upload, even without a file path.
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
                // Registered under "chatId_messageId", e.g. "c1_m9", only for messages with
                // extras.
                ChatSessionState.uploadJobs["${chatId}_${messageId}"] = coroutineContext.job
            }
        }


        // A missing message or conversationId skips sending and returns the successful local
        // lookup as false.
        if (message != null && message.conversationId != null) {
            val isWmsFailed = message.status == MessageStatus.WmsFailure
            // Threshold is 50 * 1024 * 1000 = 51,200,000 bytes; a null size counts as zero.
            if (message.extras?.localFileSize.orZero() >= (50 * 1024L * 1000L)) isBigAttachment = true
            val action =
                if (isWmsFailed) FunctionIdAction.WmsFailedRetry else FunctionIdAction.GeneralRetry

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
            return localMessageResult.map { isBigAttachment }
        }
    }

}
