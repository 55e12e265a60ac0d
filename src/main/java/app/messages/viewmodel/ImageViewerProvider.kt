/*
 * Supplies values for ImageViewerViewModel by id: id 0 builds a MessageFetchUseCase from the
 * repository flow's current value, and any other id returns the chat id.
 */
package app.messages.viewmodel

import app.chat.di.MessageFetchUseCase
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel

class ImageViewerProvider(val viewModel: ImageViewerViewModel, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> MessageFetchUseCase(viewModel.messageRepositoryFlow.value)
            else -> viewModel.chatId
        }
    }
}
