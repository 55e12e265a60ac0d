package app.login

import events.ProfileEvent

data class ModifyAvatar(val avatarId: String) : ProfileEvent()
