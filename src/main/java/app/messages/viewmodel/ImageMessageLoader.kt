/*
 * Loads one chat's image messages and streams them into the view model. The fetch passes no
 * message id and asks for type Image. On success the data is wrapped in ImageMessagesFlow with 0,
 * run on the Default dispatcher and collected by MessageCollector.
 */
package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

class ImageMessageLoader(
    val viewModel: ImageViewerViewModel,
    val chatId: String
) {
    suspend fun load() {
        val result = (viewModel.messageFetchUseCase.value).loadMessage(
            messageUId = null,
            chatId = chatId,
            type = Message.MessageType.Image
        )
        // On a failed result nothing is collected and the failure is not reported.
        if (result.isSuccess()) {
            ImageMessagesFlow(
                result.getData(),
                0
            ).flowOn(Dispatchers.Default).collectLatest(MessageCollector(viewModel, null))
        }
    }
}
