package app.login

import account.AccountIntent

/** An account action that carries data (nickname, image). */
abstract class AccountAction : AccountIntent()
