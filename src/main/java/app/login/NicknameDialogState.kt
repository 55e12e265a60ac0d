package app.login

/** What the nickname screen shows from the account jobs' results (see AccountJobResult). */
interface NicknameDialogState
