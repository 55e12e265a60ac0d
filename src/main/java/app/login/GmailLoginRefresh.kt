package app.login

import intents.AuthRequest

/** Starts a new attempt: fetches a fresh valid-check ticket (AuthenticationViewModel.refresh). */
object GmailLoginRefresh : AuthRequest()
