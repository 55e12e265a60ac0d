// Stands in for the live-chat SDK's (Mobilisten) message repository contracts, which
// app.messages.MessageRepository implements.
package app.domain

import app.messages.RetryReason
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/** Sends a visitor's message (text or files) to the chat server. */
interface OutgoingMessageSink {
    suspend fun sendMessage(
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
        isMessageEdit: Boolean = false,
        isMessageReply: Boolean = false,
    ): SalesIQResult<Unit?>
}

interface MessageRepositoryContract

interface MessageRepositoryApi
