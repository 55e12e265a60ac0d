/*
 * Watches one chat's transfer progress and hands each change to GroupClickAction. The repository's
 * progress flow value is wrapped in MessageTransferProgressFlow and filtered through
 * MessageProgressComparator, so a snapshot matching the previous one is skipped. It is collected
 * with collectLatest, so a newer emission cancels handling of the one before.
 */
package app.messages.viewmodel

import app.messages.MessageTransferProgressFlow
import app.util.toResult
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveMessageTransferProgress(
    val viewModel: ChatViewModel,
    val chatId: String
) {
    suspend operator fun invoke() {
        viewModel.getMessageDataTransferProgressUseCase
            .messagesRepository
            .let {
                // If building the flow throws, runCatching turns the error into a failed result,
                // the chain becomes null and nothing is collected.
                runCatching {
                    MessageTransferProgressFlow(
                        it.messageDataTransferProgressFlow.value,
                        chatId,
                        0
                    )
                }.toResult()
            }.takeIf { it.isSuccess() }
            ?.getData()
            ?.distinctUntilChanged(
                MessageProgressComparator.INSTANCE
            )?.collectLatest(
                GroupClickAction(viewModel, null)
            )
    }
}
