/*
 * Writes a new status for one message straight to the local source of the repository held by the
 * view model's status use case, keyed by chat and message id.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class UpdateMessageStatusAction(
    val viewModel: ChatViewModel,
    val chatId: String,
    val messageUId: String,
    val status: Message.MessageStatus
) {
    suspend operator fun invoke() {
        viewModel.updateMessageStatus.messagesRepository.getMessageLocalSource()
            .updateStatus(chatId, messageUId, status)
    }
}
