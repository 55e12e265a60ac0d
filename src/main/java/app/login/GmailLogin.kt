/*
 * Login request carrying an Android Context and a Google client ID.
 */
package app.login

import android.content.Context
import intents.AuthRequest

data class LoginByGmail(
    val context: Context,
    val googleClientID: String
) : AuthRequest()
