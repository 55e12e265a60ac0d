/*
 * Auth request carrying a password, a mobile number and a Context.
 */
package app.login

import android.content.Context
import intents.AuthRequest

internal data class ValidatePassword(
    val context: Context,
    val password: String,
    val mobileNumber: String,
) : AuthRequest()
