/*
 * Proves the change-password screen from a verified SMS code to the success screen. The code is
 * verified through OTPViewmodel before anything is drawn, because the password submit is refused
 * until that step is done. ChangePasswordContent is then hosted in a NavHost whose only other
 * route is SuccessScreenRoute, drawn by AppRouteDestinations. The test types the password twice,
 * submits, and checks the new password in the backend's account record. It then steps the compose
 * clock by hand until the success route is on top and the success flag has dropped.
 */
package com.gz.main.game.account

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.AppRouteDestinations
import app.navigation.ChangePasswordContent
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.synovik.settings.viewmodels.PasswordViewmodel
import com.talleren.common.ChangePasswordRoute
import com.talleren.common.SuccessScreenRoute
import com.talleren.designsystem.states.KYCState
import com.talleren.viewmodel.AccountViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** G5 on its native screen: ChangePasswordRoute drawn as AppNavGraph draws it, ending on the success screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp") // the form does not scroll; Submit must lie on screen
class ChangePasswordScreenTest : SoLoaderTestMode() {
    /**
     * StartRule owns the backend and the compose rule; both are read from it once here, so the
     * test and the screen share the same instances.
     */
    @get:Rule val start = StartRule()
    private val backend = start.backend
    private val compose = start.compose

    @Test
    fun passwordChangedOnTheScreenLeadsToTheSuccessScreen() {
        // The activity is launched before sign-in; its content is replaced further down by
        // setContent, so nothing it first draws matters here.
        val scenario = start.launch()
        val account = backend.signIn()
        val koin = GlobalContext.get()
        // The OTP screen comes first: its code is verified before the password screen opens.
        val otp = OTPViewmodel(koin.get(), koin.get())
        otp.otpIntent(OTPIntent.RequestOTP(3))
        // The code is read from the backend's SMS record, keyed by mobile number; waiting for it
        // keeps the !! below from throwing on a send still in flight.
        awaitUntil { backend.state.smsCodes[account.mobileNo] != null }
        otp.otpIntent(OTPIntent.ValidateOtp(1, backend.state.smsCodes[account.mobileNo]!!))
        // otpSuccess must be up before Submit; without it the password view model answers "Please
        // verify the SMS code first" and stores nothing.
        awaitUntil { otp.otpState.value.otpSuccess }

        // Both view models are built by hand from Koin's dependencies and handed to the screen, so
        // the test can read their state after the clicks.
        val passwords = PasswordViewmodel(koin.get(), koin.get())
        val accountViewModel = AccountViewModel(koin.get(), koin.get())
        var nav: NavHostController? = null
        scenario.onActivity {
            it.setContent {
                val navController = rememberNavController().also { nav = it }
                val passwordState = passwords.passwordState.collectAsState()
                val validationState = passwords.passwordValidationState.collectAsState()
                // The remembered KYCState survives recompositions; its loginPwdFlag is set to true
                // as the screen's starting state.
                val kycState = remember { mutableStateOf(KYCState(loginPwdFlag = true)) }
                // Only two routes exist, so navigating to any route other than SuccessScreenRoute
                // would throw instead of passing silently.
                NavHost(navController, startDestination = ChangePasswordRoute) {
                    composable<ChangePasswordRoute> { entry ->
                        ChangePasswordContent(passwordState, validationState, navController, passwords, accountViewModel, koin.get(), kycState)
                            .invoke(this, entry, currentComposer, 0)
                    }
                    composable<SuccessScreenRoute> { entry ->
                        AppRouteDestinations(routeKind = 0, navController = navController, mainViewModel = koin.get())(this, entry)
                    }
                }
            }
        }
        // Fields are taken by position: index 0 is the new password and index 1 its confirmation,
        // both given the same value.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Abcdef1!")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Abcdef1!")
        compose.onNodeWithText("Submit").performClick()
        // The stored password is null until the change lands, so a non-null value marks the
        // server's write.
        awaitUntil { backend.state.accounts[account.loginName]!!.password != null }
        assertEquals("Abcdef1!", backend.state.accounts[account.loginName]!!.password)
        // The screen calls its success callback on each composition while the flag is up (2 s), so
        // the clock is stepped by hand until the flag drops and the success route is on top.
        compose.mainClock.autoAdvance = false
        // Each pass steps one frame, then checks whether the success route has reached the top of
        // the back stack.
        awaitUntil { compose.mainClock.advanceTimeByFrame(); nav?.currentDestination?.hasRoute<SuccessScreenRoute>() == true }
        // The flag must drop before the clock runs on its own again, or recompositions would keep
        // calling the success callback.
        awaitUntil { compose.mainClock.advanceTimeByFrame(); !passwords.passwordState.value.changeLoginPasswordSuccess }
        compose.mainClock.autoAdvance = true
        // "Congratulations" comes from the success screen that AppRouteDestinations draws with
        // routeKind 0.
        compose.onNodeWithText("Congratulations").assertExists()
    }
}
