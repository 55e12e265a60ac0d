package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.NoticeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import presentation.NoticeIdle
import app.login.ReadMessageIntentBase
import presentation.noticeActionHandler

/**
 * authRepository is held, but only noticeRepository is passed to the intent handler.
 */
class NoticeViewModel(
    private val authRepository: AuthRepository,
    private val noticeRepository: NoticeRepository
) : ViewModel() {

    private val noticesState = MutableStateFlow<Any?>(emptyList<Any>())
    val noticesFlow = noticesState
    private val contentState = MutableStateFlow<Any?>(emptyList<Any>())
    val contentFlow = contentState
    private val tabState = MutableStateFlow<Any?>(NoticeIdle)
    val tabFlow = tabState
    /**
     * Starts at 0 and is exposed as the mutable flow itself.
     */
    private val unreadCountState = MutableStateFlow(0)
    val unreadCount = unreadCountState

    fun handleIntent(intent: ReadMessageIntentBase) {
        viewModelScope.launch {
            // Each intent gets its own coroutine, and there is no ordering between them.
            noticeActionHandler(intent, noticeRepository)
        }
    }
}
