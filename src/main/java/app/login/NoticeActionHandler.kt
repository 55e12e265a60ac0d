package app.login

import androidx.lifecycle.viewModelScope
import com.talleren.viewmodel.NoticeViewModel
import kotlinx.coroutines.launch

/**
 * Dispatcher för [NoticeViewModel]-actions.
 *
 * Flöde:
 * 1. Ta emot [event].
 * 2. Exekvera relevant suspendfunktion.
 * 3. Hämtningar och läsbekräftelse körs i en korutin under `viewModelScope`.
 *
 * @param event Actionen som triggas i UI.
 * @param viewModel Instansen av NoticeViewModel.
 */
suspend fun NoticeActionHandler(
    event: NoticeIntent,
    viewModel: NoticeViewModel
) {
    // Clearing emits directly. Every other event launches in viewModelScope and does not wait for
    // the result.
    when (event) {
        // Rensar noticelistan i staten. Trigger: `ClearNoticesEvent`
        ClearNoticesEvent -> viewModel.tabState.emit(EmptyInboxState)

        // Hämtar notiser av typ 2. Trigger: `NoticesSelectedEvent`
        NoticesSelectedEvent -> viewModel.viewModelScope.launch {
            // NoticesSelectedEvent passes the literal 2 to GetNotices, and InboxSelectedEvent
            // below passes 1.
            getNotices(viewModel, 2)
        }

        // Hämtar notiser av typ 1. Trigger: `InboxSelectedEvent`
        InboxSelectedEvent -> viewModel.viewModelScope.launch {
            getNotices(viewModel, 1)
        }

        // Raderar alla notiser. Trigger: `DeleteNoticesEvent`
        DeleteNoticesEvent -> viewModel.viewModelScope.launch {
            deleteAllNotices(viewModel)
            getUnreadMessages(viewModel)
        }

        is ReadMessageIntent -> {
            // Markerar ett specifikt meddelande som läst i backend. Trigger: [ReadMessageIntent]
            val messageId = event.messageId
            // Only the id is captured for the launched job, which runs independently of this
            // handler.
            viewModel.viewModelScope.launch {
                // The message id is sent as ReadRequest's middle field.
                NoticeReadMessageJob(viewModel, messageId)
                // The Inbox tab's unread count drops once the server has the message read.
                getUnreadMessages(viewModel)
            }
        }

        // Hämtar olästa meddelanden. Trigger: `UnreadMessagesEvent`
        UnreadMessagesEvent -> viewModel.viewModelScope.launch {
            getUnreadMessages(viewModel)
        }
    }
}
