package app.login

/** Notice events that NoticeScreen and its dialogs send to NoticeViewModel.handleIntent. */
object InboxSelectedEvent : ReadMessageIntentBase()

object NoticesSelectedEvent : ReadMessageIntentBase()

/** "Delete all" confirmed in DeleteInboxDialog. */
object DeleteNoticesEvent : ReadMessageIntentBase()

object UnreadMessagesEvent : ReadMessageIntentBase()

/** Sent after the delete-result message has been shown; puts the tab state back to idle. */
object ClearNoticesEvent : ReadMessageIntentBase()

data class ReadMessageIntent(val messageId: Int) : ReadMessageIntentBase()

/** NoticeViewModel.tabFlow states: idle, all deleted, deletion failed. */
object EmptyInboxState : InboxTabState()

object InboxLoaded : InboxTabState()

object InboxError : InboxTabState()
