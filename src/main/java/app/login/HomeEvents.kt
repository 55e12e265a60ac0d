package app.login

import events.HomeEvent

/** Session bootstrap: the stored tokens or a new web token, then the site info (initToken). */
data object TokenInitEvent : HomeEvent
data object HomeLoginStateEvent : HomeEvent
data object CheckWalletEvent : HomeEvent
data object FetchGameProvidersEvent : HomeEvent
data object FetchGameBlocksEvent : HomeEvent
data object CheckUnreadEvent : HomeEvent
/** The user has signed out: the stored login state becomes false. */
data object LoggedOutEvent : HomeEvent

/** A home event that needs the caller's view model or context (InitWsNoticeReminder). */
abstract class LoginAction : HomeEvent
