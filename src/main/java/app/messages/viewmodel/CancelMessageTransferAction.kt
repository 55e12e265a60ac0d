/*
 * Cancels one message's transfer through the repository behind the view model's cancel use case,
 * keyed by chat and message id.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class CancelMessageTransferAction(
    val viewModel: ChatViewModel,
    val chatId: String,
    val messageUId: String
) {
    suspend operator fun invoke() {
        viewModel.cancelMessageTransfer.messagesRepository
            .cancel(chatId, messageUId)
    }
}
