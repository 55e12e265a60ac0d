/*
 * Holds inbox state: the notice list, the notice content, the current tab and an unread count.
 * Each is exposed under a second name that is the same MutableStateFlow. handleIntent launches one
 * coroutine per intent and hands the intent and this view model to NoticeActionHandler, so intents
 * sent close together can be handled concurrently.
 */
package com.talleren.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talleren.data.repository.AuthRepository
import com.talleren.data.repository.NoticeRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.EmptyInboxState
import app.login.InboxTabState
import com.talleren.data.model.response.Notice
import app.login.NoticeIntent
import app.login.NoticeActionHandler

class NoticeViewModel(
    val authRepository: AuthRepository,
    val noticeRepository: NoticeRepository
) : ViewModel() {

    internal val noticesState = MutableStateFlow<List<Notice>>(emptyList())
    val noticesFlow = noticesState
    internal val contentState = MutableStateFlow<List<Notice>>(emptyList())
    val contentFlow = contentState
    internal val tabState = MutableStateFlow<InboxTabState>(EmptyInboxState)
    val tabFlow = tabState
    internal val unreadCountState = MutableStateFlow(0)
    val unreadCount = unreadCountState

    fun handleIntent(intent: NoticeIntent) {
        viewModelScope.launch {
            NoticeActionHandler(intent, this@NoticeViewModel)
        }
    }
}
