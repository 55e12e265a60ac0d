package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * Saves a message update, attaching the replied-to message when replyUId is given. On success it
 * broadcasts a refresh for the message's chat, then calls onComplete.
 */
class SyncMessageAndNotify(
    val viewModel: ChatViewModel,
    val message: Message,
    val replyUId: String?,
    val dismissEditReplyLayout: Boolean,
    val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        val updatedMessage = replyUId?.let {
            message.copy(
                replyMessage = viewModel.getMessage(it)
            ).also {
                // The dismiss flag is only recorded when there is a reply id; without one the view
                // model's flag keeps its earlier value.
                viewModel.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayout
            }
        } ?: message
        viewModel.syncMessage.updateMessage(
            message = updatedMessage,
            sendRefreshBroadCast = true
        ).also { operation ->
            if (operation.isSuccess()) {
                viewModel.sendRefreshBroadCast(
                    chatId = message.chatId
                )
            }
        }
        // Runs whether or not the update succeeded, but an exception thrown above skips it.
        onComplete()
    }
}
