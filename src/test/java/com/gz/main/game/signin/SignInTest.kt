/*
 * Checks that a wrong SMS code and a wrong password leave the player signed out, and that the
 * slider captcha is accepted only near the hole's position. The tests drive
 * AuthenticationViewModel and CaptchaViewModel, taken from Koin, against the backend that
 * BackendRule starts. Each test sends an intent and then polls with awaitUntil, which keeps the
 * main looper running, until a view-model flow or the backend's recorded state changes. It then
 * checks both sides: the server's records and the app's AuthRepository.
 */
package com.gz.main.game.signin

import androidx.test.core.app.ApplicationProvider
import app.login.Error
import app.login.ValidateOtp
import app.login.ValidatePassword
import app.login.ValidateSmsCode
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.talleren.common.viewmodels.CaptchaIntent
import com.talleren.common.viewmodels.CaptchaVerificationState
import com.talleren.common.viewmodels.CaptchaViewModel
import com.talleren.data.repository.AuthRepository
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import server.SigninRoutes

/** Sign-in rules behind B1 (a wrong code), B2 (a wrong password), B5, through the view models the sign-in sheet uses, against the stand-in (B1, B2, B6 themselves: SignInStartTest). */
@RunWith(RobolectricTestRunner::class)
class SignInTest : SoLoaderTestMode() {
    companion object {
        /**
         * The backend keys its SMS codes and accounts by SENT_AS, the same digits with the spaces
         * gone, so the lookups below only match if the sent number has no spaces.
         */
        const val MOBILE = "0917 123 4567" // as the sign-in field formats it
        const val SENT_AS = "09171234567"
    }

    @get:Rule val backend = BackendRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var auth: AuthenticationViewModel

    @Before fun setUp() {
        // Runs before the view model is fetched, so its requests start from a session with a token
        // and site info, as after the app's launch.
        backend.openSession()
        // Comes from the Koin context that the Application started; the fetch is lateinit because
        // that context exists only once the rule has run.
        auth = GlobalContext.get().get()
    }

    @Test
    fun b1_wrongSmsCodeIsRefused() {
        auth.handleIntent(ValidateSmsCode(MOBILE))
        // The code exists only after the backend has handled the SMS request, so the test waits
        // for it before picking a wrong one.
        awaitUntil { backend.state.smsCodes[SENT_AS] != null }
        // Any value other than the sent code will do: a sent "111111" gives "222222", and any
        // other sent code gives "111111".
        val wrong = if (backend.state.smsCodes[SENT_AS] == "111111") "222222" else "111111"
        auth.handleIntent(ValidateOtp(context, wrong, MOBILE))
        awaitUntil { auth.resultState.value is Error }
        // No account exists for the number, so the refused code also registered nobody.
        assertNull(backend.state.accountByMobile(SENT_AS))
        // isLoggedIn is suspending, hence runBlocking; false means no login state was stored.
        assertFalse(runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() })
    }

    @Test
    fun b2_wrongPasswordIsRefused() {
        // Registers the number with a known password, so only the password is wrong.
        backend.state.register(SENT_AS).password = "Secret123"
        auth.handleIntent(ValidatePassword(context, "Wrong123", MOBILE))
        awaitUntil { auth.resultState.value is Error }
        // The refused attempt was the last request and went to the combined login/register
        // endpoint.
        assertTrue(backend.received.last().path.endsWith("/userAuth/loginAndRegisterV4"))
        assertFalse(runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() })
    }

    @Test
    fun b5_sliderAtTheHoleIsAcceptedElsewhereRefused() {
        val captcha = GlobalContext.get().get<CaptchaViewModel>()
        captcha.processCaptchaIntent(CaptchaIntent.GenerateCaptcha)
        awaitUntil { captcha.generateCaptcha.value.token.isNotEmpty() }
        val first = captcha.generateCaptcha.value
        assertTrue(first.originalImage.isNotEmpty() && first.jigsawImage.isNotEmpty())
        // The hole's x that the server chose for this token; sliding 40 past it must be refused.
        val x = SigninRoutes.captchas[first.token]!!.x
        captcha.processCaptchaIntent(CaptchaIntent.ValidateCaptcha(sliderValue = x + 40f))
        // Exactly one validate request shows the refused slide was sent once before its outcome is
        // checked.
        awaitUntil { backend.paths().count { it.endsWith("/validateHCaptcha") } == 1 }
        // A refused slide leaves the state at OnGoing rather than Validated, and no token enters
        // the passed set.
        assertEquals(CaptchaVerificationState.OnGoing, captcha.captchaState.value)
        assertTrue(SigninRoutes.passed.isEmpty())

        captcha.processCaptchaIntent(CaptchaIntent.OnVerifyFailedNeedRefresh)
        // Refreshing fetches a new captcha; a token different from the first one shows it has
        // arrived.
        awaitUntil { captcha.generateCaptcha.value.token != first.token }
        val second = captcha.generateCaptcha.value
        // Two past this captcha's hole counts as at the hole and is accepted.
        captcha.processCaptchaIntent(CaptchaIntent.ValidateCaptcha(sliderValue = SigninRoutes.captchas[second.token]!!.x + 2f))
        awaitUntil { captcha.captchaState.value == CaptchaVerificationState.Validated }
        // Only the second token passed; the refused first one never entered the set.
        assertEquals(setOf(second.token), SigninRoutes.passed)
    }
}
