/*
 * An AuthRequest subtype holding only a mobile number as its data.
 */
package app.login

import intents.AuthRequest

data class ValidateSmsCode(val mobileNumber: String) : AuthRequest()
