/*
 * Proves the OTP step of the password change on OtpDestination, hosted in a NavHost that starts on
 * OTPRoute(CHANGE_PASSWORD). The view models come from koinViewModel inside the composition and
 * are also captured in local vars, so the test can drive the captcha and read OTP state. Pressing
 * Send creates a captcha; it is solved through CaptchaViewModel with the slider value taken from
 * the server's captcha table. The screen then requests a code of type 3, and the code is typed in
 * once the result line clears. Next leads to ChangePasswordRoute, and the backend marks the
 * account as verified.
 */
package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.OtpDestination
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.synovik.kyc.KYCViewModel
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.talleren.common.ChangePasswordRoute
import com.talleren.common.OTPRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.OTPType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.robolectric.RobolectricTestRunner
import server.SigninRoutes

/** G5's OTP step: OTPRoute(CHANGE_PASSWORD) drawn through OtpDestination as AppNavGraph draws it. */
@RunWith(RobolectricTestRunner::class)
class OtpScreenTest : SoLoaderTestMode() {
    /**
     * StartRule supplies the launched activity, the backend and the compose rule used below.
     */
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    @Test
    fun codeSentAfterTheCaptchaAndVerifiedOpensThePasswordPage() {
        val scenario = start.launch()
        // Sign-in comes after launch, and before the screen is drawn, so the OTP screen sees a
        // signed-in account.
        val account = backend.signIn()
        // These vars are null until the first composition assigns them; each is read with !! only
        // after a wait that needs that composition.
        var captcha: CaptchaViewModel? = null
        var otp: OTPViewmodel? = null
        var nav: NavHostController? = null
        scenario.onActivity { activity ->
            activity.setContent {
                val navController = rememberNavController().also { nav = it }
                // Resolved outside the NavHost, so these view models belong to the activity rather
                // than to a back-stack entry and stay the same across navigation.
                val otpViewModel = koinViewModel<OTPViewmodel>().also { otp = it }
                val captchaViewModel = koinViewModel<CaptchaViewModel>().also { captcha = it }
                val passwordViewModel = koinViewModel<PasswordViewmodel>()
                val mainViewModel = koinViewModel<MainViewModel>()
                val otpState = otpViewModel.otpState.collectAsState()
                val passwordState = passwordViewModel.passwordState.collectAsState()
                val validationState = passwordViewModel.passwordValidationState.collectAsState()
                val accountState = mainViewModel.accountDetailsState.collectAsState()
                val captchaState = captchaViewModel.captchaState.collectAsState()
                val captchaModel = captchaViewModel.generateCaptcha.collectAsState()
                val kycViewModel = koinViewModel<KYCViewModel>()
                // composable<OTPRoute> matches any OTPRoute; the start argument decides the
                // CHANGE_PASSWORD flow.
                NavHost(navController, startDestination = OTPRoute(OTPType.CHANGE_PASSWORD)) {
                    composable<OTPRoute> {
                        OtpDestination(otpState, passwordState, validationState, navController, otpViewModel, mainViewModel,
                            captchaViewModel, accountState, passwordViewModel, kycViewModel, captchaState, captchaModel)(this, it)
                    }
                    // A text alone marks the password route, since the test only checks that
                    // navigation got there.
                    composable<ChangePasswordRoute> { Text("password page") }
                }
            }
        }
        // "Send" asks for a captcha; the puzzle is solved at the slider value the server expects (through
        // the view model: CustomDialog(..., showDialog = false) draws no dialog, see the report).
        compose.onNodeWithText("Send").performClick()
        // A non-empty token means the server has created the captcha that Send asked for.
        awaitUntil { captcha!!.generateCaptcha.value.token.isNotEmpty() }
        val token = captcha!!.generateCaptcha.value.token
        // The token looks up the server's puzzle; for example, a stored x of 100 gives a slider
        // value of 102f.
        captcha!!.processCaptchaIntent(CaptchaIntent.ValidateCaptcha(sliderValue = SigninRoutes.captchas[token]!!.x + 2f))
        // The validated captcha (shown for one second; frames stepped by hand) makes the screen request
        // the change-password code (type 3).
        awaitUntil { compose.mainClock.advanceTimeByFrame(); backend.state.smsCodes[account.mobileNo] != null }
        // The server's answer stands in the result line for two seconds; the code field opens after it.
        awaitUntil { compose.mainClock.advanceTimeByFrame(); otp!!.otpState.value.otpResult.isEmpty() }
        // The code field is the first text field once the result line has cleared.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(backend.state.smsCodes[account.mobileNo]!!)
        compose.onNodeWithText("Next").performClick()
        // Frames are stepped by hand so the screen's timed states run on until ChangePasswordRoute
        // is current.
        awaitUntil { compose.mainClock.advanceTimeByFrame(); nav?.currentDestination?.hasRoute<ChangePasswordRoute>() == true }
        // The server records the verification on the account, which the later password change
        // depends on.
        assertEquals(true, account.extra["passwordOtpVerified"])
    }
}
