/*
 * Auth request carrying a possibly null OTP, a mobile number and a Context.
 */
package app.login

import android.content.Context
import intents.AuthRequest

internal data class ValidateOtp(
    val context: Context,
    val otp: String?,
    val mobileNumber: String,
) : AuthRequest()
