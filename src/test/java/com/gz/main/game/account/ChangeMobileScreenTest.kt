package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.ChangeMobileScreen
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.talleren.common.ChangePhoneNumberRoute
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.CaptchaViewModel
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.SigninRoutes

/** G6 on its screen: ChangePhoneNumberRoute drawn as AppNavGraph draws it; the new number is proved by SMS and saved. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp") // the form does not scroll; Change must lie on screen
class ChangeMobileScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
    }
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
    @After fun tearDown() = stopKoin()

    @Test
    fun newNumberProvedOnTheScreenIsSaved() {
        val account = backend.signIn("9171234567")
        val koin = GlobalContext.get()
        // The OTP screen comes first (OTPRoute, type 5): the current number is proved there.
        val otp = OTPViewmodel(koin.get(), koin.get())
        otp.otpIntent(OTPIntent.RequestOTP(5))
        awaitUntil { backend.state.smsCodes["9171234567"] != null }
        otp.otpIntent(OTPIntent.ValidateOtp(5, backend.state.smsCodes["9171234567"]!!, "09171234567"))
        awaitUntil { otp.phoneNumberState.value.otpValidationDone && !otp.otpState.value.otpSuccess }

        val captcha = koin.get<CaptchaViewModel>()
        compose.activityRule.scenario.onActivity {
            it.setContent {
                val navController = rememberNavController()
                val otpState = otp.otpState.collectAsState()
                val phoneNumberState = otp.phoneNumberState.collectAsState()
                val captchaState = captcha.captchaState.collectAsState()
                val captchaModel = captcha.generateCaptcha.collectAsState()
                NavHost(navController, startDestination = ChangePhoneNumberRoute) {
                    composable<ChangePhoneNumberRoute> {
                        ChangeMobileScreen(
                            pinStore = otpState, changeStore = phoneNumberState, captchaViewModel = captcha,
                            mainViewModel = koin.get(), viewModel = otp, kycViewModel = koin.get(), navigator = navController,
                            phoneStore = captchaState, withdrawStore = captchaModel
                        )
                    }
                }
            }
        }
        // The phone field puts "09" in front when it takes focus; the user types the rest.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("181112222")
        compose.onNodeWithText("Send").performClick()
        // The slider's answer, as the captcha dialog would send it.
        awaitUntil { captcha.generateCaptcha.value.token.isNotEmpty() }
        val x = SigninRoutes.captchas[captcha.generateCaptcha.value.token]!!.x
        captcha.processCaptchaIntent(CaptchaIntent.ValidateCaptcha(sliderValue = x.toFloat()))
        // Validated lasts one second of looper time: let the screen compose it before it drops.
        awaitUntil { captcha.captchaState.value == CaptchaVerificationState.Validated }
        compose.waitForIdle()
        awaitUntil { backend.state.smsCodes["9181112222"] != null }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(backend.state.smsCodes["9181112222"]!!)
        compose.onNodeWithText("Change").performClick()
        awaitUntil { backend.state.accounts[account.loginName]!!.mobileNo == "9181112222" }
        compose.onNodeWithText("Mobile Phone Number Binding Successful").assertExists()
    }
}
