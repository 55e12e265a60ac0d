// Stands in for the live-chat SDK's (Mobilisten) ImageViewerViewModel: a chat's pictures as the image
// viewer pages them, read from the device's messages (only the members the app's code calls).
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.lazy.ImageItem
import app.messages.MessageRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

class ImageViewerViewModel(application: Application) : AndroidViewModel(application) {
    /** The chat's pictures, in the chat's order; empty until [loadImages] has read them. */
    val images = MutableStateFlow<List<ImageItem>>(emptyList())

    private var loading: Job? = null

    /** Keeps [images] up to date with the picture messages of chat [chatId] on the device (and no longer with an earlier chat's). */
    fun loadImages(chatId: String) {
        val messages = MessageRepository.getInstance(getApplication()).messageLocalSource.loadMessages(chatId, null).data ?: return
        loading?.cancel()
        loading = viewModelScope.launch {
            messages.collect { list ->
                images.value = list.filter { it.messageType == Message.MessageType.Image }.map {
                    val path = it.extras?.localFilePath
                    ImageItem(it.id, path, it.sender, it.time.serverTime, path?.let(::File))
                }
            }
        }
    }
}
