/*
 * Builds the chat view model's dependencies by id. Each call to invoke creates a new use case
 * around one of the view model's repositories. For ids 17 to 19 it returns a read-only StateFlow
 * view of one of the view model's mutable state flows instead. Ids select branches by position, so
 * renumbering a branch changes what every caller holding that id receives.
 */
package app.messages.viewmodel

import app.chat.di.AttachmentMessageSender
import app.chat.di.CancelMessageTransferUseCase
import app.chat.di.ClearMessagesUseCase
import app.chat.di.DeleteFeedbackCardsIfExpiredUseCase
import app.chat.di.DeleteMessageUseCase
import app.chat.di.GetMessageDataTransferProgressUseCase
import app.chat.di.GetMessageUseCase
import app.chat.di.GetMessagesFlowUseCase
import app.chat.di.MarkMessagesAsReadUseCase
import app.chat.di.MessageActionPermissions
import app.chat.di.MessageFetchUseCase
import app.chat.di.MessageUpdater
import app.chat.di.RetryMessageUseCase
import app.chat.di.SaveMessageUseCase
import app.chat.di.SendMessageUseCase
import app.chat.di.SendTypingStatusUseCase
import app.chat.di.SubmitFeedbackUseCase
import app.chat.di.UploadAttachmentUseCase
import app.common.domain.DebugSessionUseCase
import app.conversations.domain.GetFlowMessageUseCase
import app.conversations.domain.JoinConversationUseCase
import app.conversations.domain.LeaveAsMissedConversationUseCase
import app.conversations.domain.LoadDraftMessageIntoConversationFromFormsUseCase
import app.conversations.domain.SaveDraftMessageUseCase
import app.conversations.domain.StartNewConversationUseCase
import app.conversations.domain.UpdateConversationUseCase
import app.uts.domain.InitiateTriggerUseCase
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.flow.asStateFlow

class UseCaseFactory(
    val viewModel: ChatViewModel,
    val id: Int
) : Function0<Any> {
    /**
     * Any id outside 0 to 28, negatives included, falls to the else branch and yields an
     * UpdateConversationUseCase.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> AttachmentMessageSender(viewModel.messagesRepository)
            1 -> CancelMessageTransferUseCase(viewModel.messagesRepository)
            2 -> DeleteFeedbackCardsIfExpiredUseCase(viewModel.messagesRepository)
            3 -> DeleteMessageUseCase(viewModel.messagesRepository)
            // Ids 4, 12 to 14, 23, 26 and the else branch take conversationsRepository; the other
            // use cases, except ids 10 and 15, take messagesRepository.
            4 -> GetFlowMessageUseCase(viewModel.conversationsRepository)
            5 -> GetMessageUseCase(viewModel.messagesRepository)
            6 -> GetMessageDataTransferProgressUseCase(viewModel.messagesRepository)
            7 -> GetMessagesFlowUseCase(viewModel.messagesRepository)
            // Id 8 builds MessageFetchUseCase from the repository itself, whereas
            // ImageViewerProvider builds one from a repository flow's current value.
            8 -> MessageFetchUseCase(viewModel.messagesRepository)
            9 -> MessageActionPermissions(viewModel.messagesRepository)
            // Only id 10 uses utsRepository, and only id 15 uses commonRepository.
            10 -> InitiateTriggerUseCase(viewModel.utsRepository)
            11 -> ClearMessagesUseCase(viewModel.messagesRepository)
            12 -> JoinConversationUseCase(viewModel.conversationsRepository)
            13 -> LeaveAsMissedConversationUseCase(viewModel.conversationsRepository)
            14 -> LoadDraftMessageIntoConversationFromFormsUseCase(viewModel.conversationsRepository)
            15 -> DebugSessionUseCase(viewModel.commonRepository)
            16 -> MarkMessagesAsReadUseCase(viewModel.messagesRepository)
            // asStateFlow exposes the same state without letting callers set its value, so updates
            // must still go through the view model's mutable flow.
            17 -> viewModel.messageDataTransferProgressMutableStateFlow.asStateFlow()
            18 -> viewModel.messagesMutableStateFlow.asStateFlow()
            19 -> viewModel.messagesSyncDataMutableStateFlow.asStateFlow()
            20 -> RetryMessageUseCase(viewModel.messagesRepository)
            21 -> SaveMessageUseCase(viewModel.messagesRepository)
            22 -> SendMessageUseCase(viewModel.messagesRepository)
            23 -> SaveDraftMessageUseCase(viewModel.conversationsRepository)
            24 -> SendTypingStatusUseCase(viewModel.messagesRepository)
            25 -> SubmitFeedbackUseCase(viewModel.messagesRepository)
            26 -> StartNewConversationUseCase(viewModel.conversationsRepository)
            27 -> MessageUpdater(viewModel.messagesRepository)
            28 -> UploadAttachmentUseCase(viewModel.messagesRepository)
            else -> UpdateConversationUseCase(viewModel.conversationsRepository)
        }
    }
}
