package Gc

import Bb.GsonHolder
import Ic.UploadFileType
import Jc.OutgoingMessageSink
import Kb.Result
import Kb.failure
import Kc.FetchPosition
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.launch
import md.JsonParser
import rb.AppDispatchers
import java.io.File

// This file shows part of the MessageRepository class: the part that sends a message,
// with its uploads and error handling. Members used here but declared in other parts:
// suspend fun syncMessages(String?, String?, String?, String?, String?, Long?, Long?, Boolean, FetchPosition, Boolean, Boolean)
// suspend fun syncMessagesPage(String?, String?, String?, String?, Long, Long, Int)
// fun launchSync(Int?, String?, String?)
// suspend fun saveMessages(List<MessageEntity>?, Boolean?)
// suspend fun saveOutgoingMessage(String?, String?, String?, String?, String?, Message.MessageType?, Message.MessageStatus?, Message.Attachment?, Message.Extras?, Message.RespondedMessage?, MessageEntity?)
// suspend fun deleteMessage(String?, String?)
// val sessionStore: Sb.ConfigStore
// val conversationsLocalDataSource: ConversationsLocalDataSource
// suspend fun getAllMessages()
// val messageLocalSource: Cc.MessagesLocalDataSource
// val remoteDataSource: Ec.RemoteDataSource
// val attachmentLocalSource: Xb.AttachmentLocalSource (lazy)
// suspend fun syncTimes(String?, List<String>?, Boolean)
class MessageRepository : OutgoingMessageSink {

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
    ): Result<Unit> {
        // The remote call uses this stored screen name, while the local save and the re-sync below
        // use the screenName parameter.
        val storedScreenName = sessionStore.getScreenName()
        // Upload progress is forwarded to launchSync under this chat's chatId.
        val onUploadProgress = { progressMessageId: String?, progress: Int? ->
            launchSync(progress, chatId, progressMessageId)
        }
        // Without a stored screen name nothing is saved locally and nothing is sent.
        if (storedScreenName == null) {
            return SalesIQResponse.b(
                Throwable("screenName must not be null for sendMessage()"),
            ).c()
        }
        // Only a first send that is not an edit writes the outgoing row. Retries and edits reuse
        // the row that already exists.
        if (retryReason == null && !isMessageEdit) {
            val messageStatus =
                if (attachment != null || !selectedAttachments.isNullOrEmpty()) {
                    // Files of 51200000 bytes or more are marked as failed instead of being uploaded
                    if (JsonParser.parseLong(extras?.localFileSize.toString()) >= 51200000L) {
                        Message.MessageStatus.Failure
                    } else {
                        Message.MessageStatus.Uploading
                    }
                } else {
                    Message.MessageStatus.Sending
                }
            // Any row already stored for this draftId is handed to saveOutgoingMessage along with
            // the new data.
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
        // This check runs after the local save, so an edit or reply without a draftId may already
        // have a saved row when it fails here.
        if (isMessageEdit || isMessageReply) {
            if (draftId == null) {
                return Result.failure(
                    Throwable("${"Message unique Id must be a non null value to "}${if (isMessageEdit) "edit " else "reply to "} a message"),
                )
            }
        }
        // Only the exact value "true" forces the failure path, and then no network call is made.
        val forceMessageSendingError =
            System.getProperty("force_fail_message_sending", "false") == "true"
        val responseData: SalesIQResponse<Unit> =
            if (forceMessageSendingError) {
                SalesIQResponse.b(Throwable("Message sending failed for testing"))
            } else {
                // The remote chatId receives conversationId. isAutoRetry is true only for
                // WmsFailedRetry and null for every other reason.
                remoteDataSource.sendMessage(
                    screenName = storedScreenName,
                    chatId = conversationId,
                    messageId = messageId,
                    sid = GsonHolder.getPreferences()?.getString("sid", null),
                    token = GsonHolder.getPreferences()?.getString("utssid", null),
                    draftId = draftId,
                    parentDraftId = threadId,
                    respondedMessage = respondedMessage?.let {
                        // The responded message is sent as a JSON string.
                        GsonHolder.gson.toJson(respondedMessage)
                    },
                    selectedAttachments = selectedAttachments ?: extras?.localFilePath?.let { listOf(File(it)) },
                    filename = if (extras?.uploadFileType == UploadFileType.VoiceNote) {
                        "Voice note.mp3"
                    } else {
                        // Voice notes always get the fixed name set above; other uploads use the
                        // attachment's own name.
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
        if (responseData.isSuccess) {
            if (attachment != null ||
                selectedAttachments != null ||
                extras?.localFilePath != null
            ) {
                // A null progress is pushed once an upload succeeds.
                launchSync(null, chatId, messageId)
            }

            // This is not awaited, so sendMessage can return before the last message is updated.
            AppDispatchers.scope.launch {
                conversationsLocalDataSource.updateLastMessage(conversationId, chatId, messageId)
            }
        }
        if (!responseData.isSuccess) {
            // When no error is present, -1 is used, so handleError still runs and the message is
            // marked Failure.
            val errorCode = (
                responseData.error ?: SalesIQResponse.Error(
                    SalesIQResponse.Error.ErrorResponse(
                        SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"),
                    ),
                )
                ).d
            errorCode?.let {
                conversationsLocalDataSource.handleError(conversationId, it)
            }
            // Only codes other than 6405, 6402 and 6400 mark the message Failure. 6405 re-syncs
            // from the bottom, and 6402/6400 delete by conversationId.
            if (errorCode == 6405) {
                syncMessages(
                    screenName,
                    conversationId,
                    chatId,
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
                attachmentLocalSource.deleteMessagesById(conversationId)
            } else {
                messageLocalSource.updateMessageStatus(chatId, messageId, Message.MessageStatus.Failure)
            }
        }
        return responseData.c()
    }
}
