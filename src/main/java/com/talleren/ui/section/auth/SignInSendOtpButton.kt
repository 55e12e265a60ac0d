/*
 * Wraps AuthSendButton as the trailing action of the verification-code field, sharing the sign-in
 * screen's state holders so a tap restarts the resend countdown and requests an SMS code.
 */
package com.talleren.ui.section.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.login.GmailLoginRefresh
import app.login.LogInByFacebook
import app.login.LoginByGmail
import app.login.ValidateOtp
import app.login.ValidatePassword
import app.login.ValidateSmsCode
import com.talleren.viewmodel.AuthenticationViewModel

/**
 * Takes MutableState holders rather than values so the click can write back into the caller's
 * state. The button shows the mobile number as its text.
 */
@Composable
internal fun SignInSendOtpButton(
    countdown: MutableIntState,
    isSendOTPEnabled: MutableState<Boolean>,
    isFocused: MutableState<Boolean>,
    isVerificationEnabled: MutableState<Boolean>,
    isVerificationFocused: MutableState<Boolean>,
    mobileNumber: MutableState<String>,
    authViewmodel: AuthenticationViewModel
) {
    // Setting countdown to 59 puts it inside 1..59, so the caller's countdown effect starts
    // ticking and keeps this button disabled. The focus flags switch from the mobile field to the
    // code field before ValidateSmsCode is sent.
    AuthSendButton(
        text = mobileNumber.value,
        countdown = countdown,
        enabled = isSendOTPEnabled.value,
        onClick = {
            isFocused.value = false
            isVerificationEnabled.value = true
            isVerificationFocused.value = true
            countdown.intValue = 59
            authViewmodel.handleIntent(
                ValidateSmsCode(
                    mobileNumber = mobileNumber.value
                )
            )
        }
    )
}
