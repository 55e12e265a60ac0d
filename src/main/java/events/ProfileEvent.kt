package events

import account.AccountIntent

/** An account intent that changes the profile. */
abstract class ProfileEvent : AccountIntent()
