package account

import app.login.AccountJobResult
import app.login.NicknameDialogState

/** The nickname screen's state before any result: the account jobs' reset state. */
val NicknameIdle: NicknameDialogState = AccountJobResult.Reset
