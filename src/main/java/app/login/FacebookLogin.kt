/*
 * Login request carrying a Facebook id, display name and image URL.
 */
package app.login

import intents.AuthRequest

data class LogInByFacebook(
    val fbId: String,
    val name: String,
    val imageUrl: String
) : AuthRequest()
