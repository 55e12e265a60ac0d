package app.login

/** Notice events that NoticeScreen and its dialogs send to NoticeViewModel.handleIntent. */
object InboxSelectedEvent : NoticeIntent()

object NoticesSelectedEvent : NoticeIntent()

/** "Delete all" confirmed in DeleteInboxDialog. */
object DeleteNoticesEvent : NoticeIntent()

object UnreadMessagesEvent : NoticeIntent()

/** Sent after the delete-result message has been shown; puts the tab state back to idle. */
object ClearNoticesEvent : NoticeIntent()

data class ReadMessageIntent(val messageId: Int) : NoticeIntent()

/** NoticeViewModel.tabFlow states: idle, all deleted, deletion failed. */
object EmptyInboxState : InboxTabState()

object InboxLoaded : InboxTabState()

object InboxError : InboxTabState()
