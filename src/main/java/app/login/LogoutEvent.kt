package app.login

import account.AccountIntent

/** Asks the account view model to log out on the server and clear the stored login. */
object LogoutEvent : AccountIntent()
