/*
 * Asks the messages repository behind the view model's feedback-expiry use case to collect
 * feedback for one chat, with collectForDeleteExpiry set to true.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

class DeleteExpiredFeedbackCards(
    val viewModel: ChatViewModel,
    val chatId: String
) {
    suspend operator fun invoke() {
        viewModel.deleteFeedbackCardsIfExpiredUseCase.messagesRepository
            .collectFeedback(
                chatId = chatId,
                collectForDeleteExpiry = true
            )
    }
}
