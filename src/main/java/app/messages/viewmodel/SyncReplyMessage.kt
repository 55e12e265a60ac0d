/*
 * Updates a message and returns the updater's result. When the view model's replyMessageUId is
 * set, the message referenced by that id is copied in first. sendRefresh is forwarded as
 * sendRefreshBroadCast.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class SyncReplyMessage(
    val viewModel: ChatViewModel,
    val message: Message,
    val sendRefresh: Boolean
) {
    suspend operator fun invoke() =
        viewModel.syncMessage.updateMessage(
            message = viewModel.replyMessageUId.value?.let {
                message.copy(
                    replyMessage = viewModel.getMessage(it)
                )
            } ?: message,
            sendRefreshBroadCast = sendRefresh
        )
}
