/*
 * Deletes a message's files by passing the chat id, message id and operationPerformed flag
 * unchanged to the repository held by the view model's delete use case.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DeleteMessageAction(
    val viewModel: ChatViewModel,
    val chatId: String,
    val messageUId: String,
    val operationPerformed: Boolean
) {
    suspend operator fun invoke() {
        viewModel.deleteMessage.messagesRepository
            .deleteMessageFiles(
                chatId = chatId,
                messageUId = messageUId,
                operationPerformed = operationPerformed
            )
    }
}
