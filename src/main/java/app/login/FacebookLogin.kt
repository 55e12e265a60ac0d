package app.login

import event.LoginEvent

/**
 * Login event carrying the Facebook id, display name and image URL.
 */
data class LogInByFacebook(
    val fbId: String,
    val name: String,
    val imageUrl: String
) : LoginEvent()
