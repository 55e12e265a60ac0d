package com.gz.main.game.account

import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.LoginPasswordIntent
import com.synovik.settings.viewmodels.PasswordViewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Login password and mobile number changes through the OTP and password view models the screens use. */
@RunWith(RobolectricTestRunner::class)
class CredentialsTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()

    private fun otpViewmodel() = GlobalContext.get().let { OTPViewmodel(it.get(), it.get()) }

    /** G5: the SMS code (request type 3, verify type 1) must be verified before the new password is taken. */
    @Test
    fun loginPasswordChangedAfterTheSmsCode() {
        val account = backend.signIn()
        val passwords = GlobalContext.get().let { PasswordViewmodel(it.get(), it.get()) }
        fun submit() = listOf(
            LoginPasswordIntent.UpdatePassword("Abcdef1!"), LoginPasswordIntent.UpdateConfirmPassword("Abcdef1!"), LoginPasswordIntent.Submit
        ).forEach(passwords::passwordIntent)

        submit()
        awaitUntil { passwords.passwordValidationState.value.showToast }
        assertEquals("Please verify the SMS code first", passwords.passwordValidationState.value.result)
        assertNull(backend.state.accounts[account.loginName]!!.password)

        val otp = otpViewmodel()
        otp.otpIntent(OTPIntent.RequestOTP(3))
        // The send's answer is read first (its message would overwrite the refusal's).
        awaitUntil { otp.otpState.value.otpSent }
        otp.otpIntent(OTPIntent.ValidateOtp(1, "000000"))
        awaitUntil { otp.otpState.value.otpResult == "Incorrect verification code" }
        otp.otpIntent(OTPIntent.ValidateOtp(1, backend.state.smsCodes[account.mobileNo]!!))
        awaitUntil { otp.otpState.value.otpSuccess }

        submit()
        awaitUntil { passwords.passwordState.value.changeLoginPasswordSuccess }
        assertEquals("Abcdef1!", backend.state.accounts[account.loginName]!!.password)
    }

    /** G6: the current number and the new one are both proved by SMS code, then the new number is saved. */
    @Test
    fun mobileNumberChanged() {
        val account = backend.signIn("9171234567")
        val otp = otpViewmodel()
        otp.otpIntent(OTPIntent.RequestOTP(5))
        awaitUntil { otp.otpState.value.otpSent }
        otp.otpIntent(OTPIntent.ValidateOtp(5, backend.state.smsCodes["9171234567"]!!, "09171234567"))
        awaitUntil { otp.phoneNumberState.value.otpValidationDone }

        otp.otpIntent(OTPIntent.UpdatePhoneNumber("09181112222"))
        otp.otpIntent(OTPIntent.RequestChangePhoneNumberOTP)
        awaitUntil { backend.state.smsCodes["9181112222"] != null }
        settle()
        otp.otpIntent(OTPIntent.ValidateOtp(5, backend.state.smsCodes["9181112222"]!!, "09181112222"))
        awaitUntil { otp.phoneNumberState.value.changePhoneNumberSuccess }
        awaitUntil { backend.state.accounts[account.loginName]!!.mobileNo == "9181112222" }
    }
}
