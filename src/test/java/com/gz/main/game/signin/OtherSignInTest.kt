/*
 * Drives the OTP view model and AuthenticationViewModel straight from Koin's GlobalContext against
 * BackendRule's server, without any screen. Each test opens a backend session first and sends
 * intents. It then polls view-model state with got, which pumps the main looper until a non-null
 * value comes. The password-reset tests read the SMS code from backend.state. Google sign-in
 * passes through loginWithGoogle with a CredentialManager whose getCredential is replaced, and
 * Facebook sends the profile as an intent. Results are checked on the backend's accounts, its
 * received requests and AuthRepository.isLoggedIn.
 */
package com.gz.main.game.signin

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.test.core.app.ApplicationProvider
import app.login.Error
import app.login.GmailLoginRefresh
import app.login.loginWithGoogle
import app.login.LogInByFacebook
import app.login.ValidatePassword
import app.login.Validation
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.awaitUntil
import com.synovik.otp.OTPIntent
import com.synovik.otp.OTPViewmodel
import com.talleren.data.repository.AuthRepository
import com.talleren.viewmodel.AuthenticationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** B7 forgotten password (the OTP screen's view model), B3 Google and B4 Facebook sign-in from the point the sign-in service answers. */
@RunWith(RobolectricTestRunner::class)
class OtherSignInTest : SoLoaderTestMode() {
    @get:Rule val backend = BackendRule()
    /**
     * A getter, so the application is fetched on each use.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before fun setUp() = backend.openSession()

    /** Runs the main looper, its clock moving on (the flows' delays), until [check] gives a value. */
    private fun <T> got(check: () -> T?): T {
        // check runs inside awaitUntil's loop; its last non-null value is kept here and returned.
        var v: T? = null
        awaitUntil { v = check(); v != null }
        return v!!
    }

    /** The sign-in sheet as it opens (GmailLoginRefresh: the valid check, whose ticket the bind call sends). */
    private fun sheet(): AuthenticationViewModel = GlobalContext.get().get<AuthenticationViewModel>().apply {
        // The refresh goes first; the sheet is ready once lastInput holds a non-empty value.
        handleIntent(GmailLoginRefresh)
        got<String> { lastInput.takeIf { it.isNotEmpty() } }
    }

    /** The forgotten-password code request; the view model keeps the account name of its answer (not exposed), so allow it half a second. */
    private fun sendCode(otp: OTPViewmodel): String {
        otp.otpIntent(OTPIntent.SendCodeByForgetPwdV2("0917 123 4567"))
        // The typed number has spaces and a leading 0, yet the code is looked up under
        // "9171234567".
        val code = got { backend.state.smsCodes["9171234567"] }
        val t = System.currentTimeMillis()
        // Waits half a second of wall time, with the looper pumped meanwhile.
        awaitUntil { System.currentTimeMillis() - t > 500 }
        return code
    }

    /** The sign-in answer: the signed-in data, or the refusal's message as the failure. */
    private fun signedIn(auth: AuthenticationViewModel) =
        got { auth.resultState.value.takeIf { it is Validation || it is Error } }.let { (it as? Validation)?.data ?: throw AssertionError("refused: $it") }

    @Test
    fun b7_codeThenNewPasswordResetsItAndTheNewOneSignsIn() {
        // Registered with OldPass1 so the final check proves the reset changed it.
        val account = backend.state.register("9171234567").apply { password = "OldPass1" }
        val otp = GlobalContext.get().get<OTPViewmodel>()
        val code = sendCode(otp)
        // The code is checked first, then the password change is sent with that same code.
        otp.otpIntent(OTPIntent.OtpCaptchaForForgetPwdV2(code))
        got { otp.otpState.value.otpSuccess.takeIf { it } }
        otp.otpIntent(OTPIntent.ModifyPwdForgetPwdV2("NewPass22", "NewPass22", code))
        got { otp.otpState.value.modifyPwdForgetPwdV2Success.takeIf { it } }
        // account is the backend's own record, so its password shows the server-side change.
        assertEquals("NewPass22", account.password)

        val auth = GlobalContext.get().get<AuthenticationViewModel>()
        // Signs in with the new password and the spaced mobile form.
        auth.handleIntent(ValidatePassword(context, "NewPass22", "0917 123 4567"))
        assertEquals(account.loginName, signedIn(auth).loginName)
    }

    @Test
    fun b7_wrongCodeAndUnequalConfirmationAreRefused() {
        val account = backend.state.register("9171234567").apply { password = "OldPass1" }
        val otp = GlobalContext.get().get<OTPViewmodel>()
        val code = sendCode(otp)
        // Whatever the real code is, the wrong one differs from it.
        val wrong = if (code == "111111") "222222" else "111111"
        otp.otpIntent(OTPIntent.OtpCaptchaForForgetPwdV2(wrong))
        got { otp.otpState.value.otpResult.takeIf { it.contains("Incorrect verification code") } }
        assertFalse(otp.otpState.value.otpSuccess)

        // This is the request count before the unequal confirmation; an unchanged count shows it
        // was refused without a server call.
        val sent = backend.received.size
        otp.otpIntent(OTPIntent.ModifyPwdForgetPwdV2("NewPass22", "NewPass23", code))
        got { otp.otpState.value.errorText.takeIf { it.isNotEmpty() } }
        assertEquals(sent, backend.received.size)
        assertEquals("OldPass1", account.password)
    }

    /** Stands in for the device's Credential Manager: answers with [google], or the user's cancel when null. */
    private class CredentialStandIn(base: CredentialManager, val google: GoogleIdTokenCredential?) : CredentialManager by base {
        /**
         * Delegation forwards every other member to base; a null google throws the cancellation a
         * user's dismiss would give.
         */
        override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
            GetCredentialResponse(google ?: throw GetCredentialCancellationException("cancelled"))
    }

    private fun googleSignIn(auth: AuthenticationViewModel, google: GoogleIdTokenCredential?) = runBlocking {
        val request = GetCredentialRequest.Builder().addCredentialOption(GetSignInWithGoogleOption.Builder("client-id").build()).build()
        // runBlocking is used because loginWithGoogle suspends; CredentialStandIn ignores the
        // request's option and answers the same way for any request.
        loginWithGoogle(CredentialStandIn(CredentialManager.create(context), google), context, request, auth, "client-id")
    }

    @Test
    fun b3_googleAccountRegistersOnceThenSignsInToTheSameAccount() {
        val google = GoogleIdTokenCredential.Builder().setId("ana@example.com").setIdToken("token")
            .setDisplayName("Ana").setProfilePictureUri(android.net.Uri.parse("http://127.0.0.1/ana.png")).build()
        val auth = sheet()
        googleSignIn(auth, google)
        val first = signedIn(auth)
        // The display name becomes the new account's nickname.
        assertEquals("Ana", backend.state.accounts[first.loginName]!!.nickName)
        // Waits until the login is stored before the second sign-in starts.
        got { runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() }.takeIf { it } }

        val again = sheet()
        googleSignIn(again, google)
        assertEquals(first.loginName, signedIn(again).loginName)
        // The same credential used twice gives one account, signed into both times.
        assertEquals(1, backend.state.accounts.size)
    }

    @Test
    fun b3_cancelledPickerSendsNothing() {
        val auth = sheet()
        val sent = backend.received.size
        googleSignIn(auth, null)
        // No request is sent and no result state is set, since the cancel ends the flow before the
        // backend.
        assertEquals(sent, backend.received.size)
        assertFalse(auth.resultState.value is Validation || auth.resultState.value is Error)
    }

    @Test
    fun b4_facebookProfileRegistersAndSignsIn() {
        val auth = sheet()
        auth.handleIntent(LogInByFacebook("fb-1001", "Ben", "http://127.0.0.1/ben.png"))
        val data = signedIn(auth)
        assertEquals("Ben", backend.state.accounts[data.loginName]!!.nickName)
        // The Facebook profile goes to the server through this endpoint.
        assertTrue(backend.paths().any { it.endsWith("/auth/checkBindOrRegister") })
        got { runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() }.takeIf { it } }
    }
}
