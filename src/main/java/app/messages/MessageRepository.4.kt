package app.messages

import android.app.Application
import app.config.ConfigKey
import app.contracts.OutgoingMessageSink
import app.json.GsonHolder
import app.keys.keyName
import app.mappers.MessageMapper
import app.result.Result
import app.result.ResultError
import app.util.toAppResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File
import kotlinx.coroutines.flow.firstOrNull

/**
 * Repository for messages kept in the local data source: status changes,
 * chained messages, feedback messages and removal of messages with their files.
 */
class MessageRepository(
    val application: Application,
    val cacheWriter: (Boolean, String?) -> Boolean,
) : OutgoingMessageSink {

    companion object {
        @JvmField
        var instance: MessageRepository? = null
    }

    suspend fun markMessageAsFailed(chatId: String, messageId: String) {
        messageLocalDataSource().updateMessageStatus(chatId, messageId, Message.MessageStatus.Failure)
        notifyMessageChanged(null, chatId, messageId)
    }

    /**
     * Marks the message as failed; for a chained message every message of the chain is marked instead.
     */
    suspend fun markMessageChainAsFailed(chatId: String, messageId: String): Result<Unit> {
        return runCatching {
            val message = messageLocalDataSource().getMessage(chatId, null, null, messageId).data
                ?: return@runCatching
            val domainMessage = MessageMapper.toMessage(
                message, application, GsonHolder.gson, false, false, cacheWriter
            ) ?: return@runCatching

            // A null or empty chain list means a plain message, so only it is marked.
            if (domainMessage.extras?.chainedMessageIds.isNullOrEmpty()) {
                markMessageAsFailed(chatId, messageId)
                return@runCatching
            }

            // When none of the chained ids are found, nothing is marked, not even the message
            // itself.
            val chainedEntities = messageLocalDataSource()
                .getMessages(domainMessage.extras?.chainedMessageIds!!)
                .takeIf { it.isNotEmpty() }
                ?: return@runCatching
            val chainedMessages = MessageMapper.toMessages(chainedEntities, application, GsonHolder.gson, cacheWriter)
            val chainChatId = chainedMessages.firstOrNull()?.chatId
            // The bulk update uses the chat of the first mapped chain member; if nothing maps,
            // both this update and the loop below do nothing.
            if (chainChatId != null) {
                messageLocalDataSource().updateMessagesStatus(
                    chainChatId,
                    chainedMessages.map { it.id },
                    Message.MessageStatus.Failure
                )
            }
            for (child in chainedMessages) {
                // Each chain member also gets its own status write and change notification, under
                // the caller's chatId rather than chainChatId.
                markMessageAsFailed(chatId, child.id)
            }
        }.toAppResult()
    }

    /**
     * Removes the feedback messages that have no rating yet. Refused when feedback was skipped
     * and the feedback is configured to be shown after a skip.
     */
    suspend fun deleteUnratedFeedbackMessages(chatId: String, isSkipped: Boolean): Result<Unit> {
        if (isSkipped) {
            // The setting defaults to true when unset, so a skip is refused unless it is
            // explicitly false.
            val showFeedbackAfterSkip = configStore()
                .getBoolean(keyName(ConfigKey.ShowFeedbackAfterSkip), true).data
            if (showFeedbackAfterSkip == true) {
                return Result.failure(ResultError("ShowFeedbackAfterSkip is enabled"))
            }
        }
        val feedbackFlow = messageLocalDataSource()
            .getMessagesFlow(null, chatId, Message.MessageType.Feedback).data
            ?: return Result(Unit)
        // Reads one snapshot of the flow instead of collecting further updates.
        val entities = feedbackFlow.firstOrNull() ?: return Result(Unit)
        val unratedFeedbacks = MessageMapper.toMessages(entities, application, GsonHolder.gson, cacheWriter)
            .filter { it.attachment?.rating == null }
        for (message in unratedFeedbacks) {
            // cacheWriter decides per unrated message; one approval removes every feedback message
            // of that chat, not just this one.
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
                // Without needToUpdateInDB, a chained message removes only its own file and leaves
                // its chain intact.
                if (needToUpdateInDB && domainMessage.isChainedMessage()) {
                    val chainMessageIds = domainMessage.extras?.chainedMessageIds!!
                    val entities = MessageMapper.toMessages(
                        messageLocalDataSource().getMessages(chainMessageIds),
                        application, GsonHolder.gson, cacheWriter
                    )

                    for (child in entities) {
                        val path = child.extras?.localFilePath
                        // A missing file is ignored; the delete result is not checked.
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
        // The message row is deleted even when it was not found or had no file.
        return messageLocalDataSource().deleteMessage(chatId, messageId)
    }
}
