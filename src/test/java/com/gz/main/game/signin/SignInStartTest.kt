package com.gz.main.game.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollToNodeAction
import com.gz.main.game.account.addGoogleAccount
import com.google.gson.Gson
import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import com.gz.main.game.home.banner
import com.gz.main.game.home.click
import com.gz.main.game.support.loadedUrl
import com.talleren.data.model.response.GPBannerData
import server.Account
import server.Backend
import server.BackendServer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import com.gz.main.game.account.openAccountTab
import com.gz.main.game.account.shows
import com.gz.main.game.account.startSignedIn
import com.gz.main.game.account.settle
import com.gz.main.game.account.touchMode
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.API
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import server.StompServer
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in from the program's start: MainActivity, the header's Sign In, the sheet's fields and
 * buttons (B1 code, B8 the registration id sent after, B2 password), and Sign Out on the Account
 * page (B6); checks the header and what the stand-in received.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStartTest : SoLoaderTestMode() {
    companion object {
        const val SENT_AS = "09171234567"
    }
    @get:Rule val rule = StartRule()
    private val backend = rule.backend
    private val compose = rule.compose
    // KYC takes effect after these sign-ups, so no KYC page (A8) covers the header after sign-in.
    @Before fun noKycPrompt() { backend.state.siteInfo["EFFECTIVE_TIME"] = "2999-01-01 00:00:00" }

    private fun start(): ActivityScenario<MainActivity> = rule.launch()
    private fun waitFor(check: () -> Boolean) = compose.waitUntil(30_000, check)
    private fun shows(text: String) = compose.shows(text)
    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size
    /** Taps the [i]th node showing [text] once it is there. */
    private fun tap(text: String, i: Int = 0) {
        waitFor { count(text) > i }
        compose.onAllNodes(hasText(text))[i].apply { runCatching { performScrollTo() } }.performClick()
    }
    /** The text fields: 0 the lobby's search field, then the sheet's: 1 the mobile number, 2 the code or password. */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private fun signedIn() = runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() }

    /**
     * Once the lobby is up and the start has its web token, the header's Sign In opens the sheet;
     * the mobile field starts with "09", the player types the rest.
     */
    private fun openSheet(mobileRest: String = "171234567") {
        waitFor { shows("Search Games") && !AppBizEnvi.token?.token.isNullOrEmpty() && AppBizEnvi.siteInfo != null }
        tap("Sign In")
        waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        field(1).performTextInput(mobileRest)
    }

    /** The sheet's Sign In button (after the header's and the sheet's title), then the terms dialog's Agree. */
    private fun submit() {
        tap("Sign In", 2)
        tap("Agree")
    }

    /** Taps the sheet's [i]th sign-in icon: the first row of untitled clickables under the divider (positions unclipped: the sheet scrolls), 0 Google, 1 Facebook. */
    private fun tapSocialIcon(i: Int) {
        waitFor { shows("Log in directly with") }
        val divider = compose.onNode(hasText("Log in directly with")).fetchSemanticsNode().positionInRoot.y
        val icons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.positionInRoot.y > divider && SemanticsProperties.Text !in it.config }
        val icon = icons.filter { it.positionInRoot.y == icons.minOf { n -> n.positionInRoot.y } }.sortedBy { it.positionInRoot.x }[i]
        compose.onNode(SemanticsMatcher("icon $i") { it.id == icon.id }).apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Taps the sheet's terms box: the untitled clickable left of the terms line. */
    private fun tapTermsBox() {
        val line = compose.onNode(hasText("I agree to the Terms of Use", substring = true)).apply { runCatching { performScrollTo() } }.fetchSemanticsNode().boundsInRoot
        val box = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .single { SemanticsProperties.Text !in it.config && it.boundsInRoot.right <= line.left && it.boundsInRoot.bottom > line.top && it.boundsInRoot.top < line.bottom }
        compose.onNode(SemanticsMatcher("terms box") { it.id == box.id }).performClick()
    }

    /** The header turns to the signed-in player at once (no tab tapped). */
    private fun signedInHeader() = awaitUntil(15_000) { compose.waitForIdle(); shows("Search Games") && !shows("Sign Up") }

    /** The header's Sign In, the sheet switched to password sign-in, [password] given. */
    private fun passwordSignIn(password: String, mobileRest: String = "171234567") {
        openSheet(mobileRest)
        tap("Sign In With Password")
        waitFor { shows("Sign In With Verification Code") }
        field(2).performTextInput(password)
        submit()
        signedInHeader()
    }

    /** Account → Sign Out, once the logout has reached the server. */
    private fun tapSignOut(account: Account) {
        compose.openAccountTab(account)
        // The page is a lazy list (the recommended games' rows scroll too): the one that holds Sign Out scrolls to it.
        val lists = compose.onAllNodes(hasScrollToNodeAction())
        (0 until lists.fetchSemanticsNodes().size).firstOrNull { runCatching { lists[it].performScrollToNode(hasText("Sign Out")) }.isSuccess }
        val before = backend.paths().count { it.endsWith("/customer/logoutV2") }
        tap("Sign Out")
        awaitUntil { backend.paths().count { it.endsWith("/customer/logoutV2") } > before }
    }

    /** Account → Sign Out: the server session ends and the header shows Sign In and Sign Up at once. */
    private fun signOut(account: Account) {
        tapSignOut(account)
        awaitUntil(10_000) { compose.waitForIdle(); shows("Sign In") && shows("Sign Up") && shows("Search Games") }
        // and keeps it once the Account page has gone
        settle()
        assertTrue(shows("Sign In") && shows("Sign Up"))
    }

    /** The header's sheet: Send, the code the server sent, submit; the header turns signed in. */
    private fun signInByCode() {
        openSheet()
        tap("Send")
        awaitUntil { backend.state.smsCodes[SENT_AS] != null }
        field(2).performTextInput(backend.state.smsCodes[SENT_AS]!!)
        submit()
        signedInHeader()
    }

    @Test
    fun b1_b8_codeFromTheHeaderSignsUpAndTheHeaderShowsTheBalance() = start().use {
        signInByCode()
        val account = backend.state.accountByMobile(SENT_AS)!!
        awaitUntil { signedIn() }
        awaitUntil { backend.paths().contains(API.GET_BALANCE_V2.path) }
        // B8: the push registration id goes to the server for the new customer.
        awaitUntil { backend.paths().any { it.endsWith("/userMessage/init") } }
        assertEquals(account.loginName, backend.state.sessions.values.single { it.loginName != null }.loginName)
    }

    /**
     * B2: the sheet switched to password sign-in; the right password signs the player in. K1/B1: the
     * header turns at once, and the lobby's banner (a page link) opens its page for the signed-in player.
     */
    @Test
    fun b2_passwordFromTheSheetSignsIn() = start().use { scenario ->
        val page = "${BackendServer.baseUrl}/promo/7"
        backend.state.banners += Gson().fromJson("""{"id":7,"title":"Promo","imgUrl":"/b/7.png","sort":1,"subCategory":"2","redirectLink":"$page"}""", GPBannerData::class.java)
        backend.state.register(SENT_AS).password = "Secret123"
        passwordSignIn("Secret123")
        awaitUntil { signedIn() }
        assertTrue(backend.paths().any { it.endsWith("/userAuth/loginAndRegisterV4") })
        awaitUntil { compose.waitForIdle(); compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(0); compose.banner().isNotEmpty() }
        compose.click(compose.banner().first())
        awaitUntil(20_000) { compose.waitForIdle(); scenario.loadedUrl() == page }
        // D7: once signed in, the player's notice reminders (a deposit or withdrawal done) are subscribed.
        awaitUntil { StompServer.hasSubscriber("/user/${backend.state.accountByMobile(SENT_AS)!!.loginName}/topic/notice_reminder") }
    }

    /** B3: the sheet's Google icon, the terms agreed; the device's Google account registers and signs the player in. */
    @Test
    fun b3_googleFromTheSheetSignsIn() = googleFromTheSheetSignsIn("Sign In")

    /** B3: the sign-up sheet's Google icon, the terms agreed in the dialog, starts the Google sign-in (not the sheet's empty code). */
    @Test
    fun b3_googleFromTheSignUpSheetSignsIn() = googleFromTheSheetSignsIn("Sign Up")

    /** Opens the header's [sheet] and taps its Google icon, then Agree: the device's Google account signs in. */
    private fun googleFromTheSheetSignsIn(sheet: String) = start().use {
        addGoogleAccount("ana@example.com")
        waitFor { shows("Search Games") && !AppBizEnvi.token?.token.isNullOrEmpty() && AppBizEnvi.siteInfo != null }
        tap(sheet)
        tapSocialIcon(0)
        tap("Agree")
        // The app keeps the login (the header's refresh after it may miss MainViewModel's one state flow).
        awaitUntil { signedIn() }
        val bound = backend.state.extra.entries.single { it.key.endsWith(":ana@example.com") }.value
        assertEquals(bound, backend.state.sessions.values.single { it.loginName != null }.loginName)
    }

    /** B2: a Google try with the terms ticked (no Google account here), the terms unticked: the password agreed in the dialog signs in, not Google again. */
    @Test
    fun b2_passwordAfterAGoogleTryWithTheTermsTickedSignsIn() = start().use {
        backend.state.register(SENT_AS).password = "Secret123"
        openSheet()
        tapTermsBox()
        tapSocialIcon(0)
        tapTermsBox()
        tap("Sign In With Password")
        waitFor { shows("Sign In With Verification Code") }
        field(2).performTextInput("Secret123")
        submit()
        signedInHeader()
        awaitUntil { signedIn() }
    }

    /**
     * B4: the sheet's Facebook icon, the terms agreed, starts Facebook's login activity. Its result is the
     * host's part here: a cancel signs no one in; a success (token and user id, as FacebookActivity returns
     * it for the login's request) signs the player in through the app's callback and /auth/checkBindOrRegister.
     */
    @Test
    fun b4_facebookFromTheSheetStartsTheLoginAndItsResultSignsIn() = start().use { scenario ->
        waitFor { shows("Search Games") && !AppBizEnvi.token?.token.isNullOrEmpty() && AppBizEnvi.siteInfo != null }
        tap("Sign In")
        tapSocialIcon(1)
        tap("Agree")
        waitFor { !shows("Agree") }
        // The activities started for a result (the start's permission request first) until Facebook's.
        fun facebookStarted(): ShadowActivity.IntentForResult {
            var started: ShadowActivity.IntentForResult? = null
            awaitUntil { scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult }; started?.intent?.component?.className == FacebookActivity::class.java.name }
            return started!!
        }
        val cancelled = facebookStarted()
        scenario.onActivity { shadowOf(it).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null) }
        compose.waitForIdle()
        assertTrue(backend.paths().none { it.endsWith("/auth/checkBindOrRegister") })
        assertTrue(!signedIn())

        tapSocialIcon(1)
        val login = facebookStarted()
        val request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken("fb-token", request.applicationId, "fb-2002", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
        scenario.onActivity { shadowOf(it).receiveResult(login.intent, Activity.RESULT_OK, result) }
        awaitUntil { backend.paths().any { it.endsWith("/auth/checkBindOrRegister") } }
        awaitUntil { signedIn() }
        signedInHeader()
    }

    /**
     * B6: Sign Out on the Account page ends the server session, clears the stored login and shows the
     * signed-out header at once; then a code sign-in, a sign-out and another player's password sign-in
     * work in the same run (the logout's new web tokens are kept).
     */
    @Test
    fun b6_signOutFromTheAccountPage() {
        val (scenario, account) = compose.startSignedIn(backend)
        scenario.use {
            scenario.touchMode()
            signOut(account)
            assertTrue(backend.state.sessions.values.none { it.loginName != null })
            awaitUntil { !signedIn() }
            assertNull(runBlocking { GlobalContext.get().get<AuthRepository>().retrieveLoginData() })

            signInByCode()
            awaitUntil { signedIn() }
            signOut(backend.state.accountByMobile(SENT_AS)!!)

            val other = backend.state.register("09181234567").apply { password = "Other456" }
            passwordSignIn("Other456", mobileRest = "181234567")
            awaitUntil { signedIn() }
            assertEquals(other.loginName, backend.state.sessions.values.single { it.loginName != null }.loginName)
        }
    }

    /** B6: a Sign Out the server fails (HTTP 500) still clears the stored login and says the logout failed. */
    @Test
    fun b6_signOutTheServerFailsStillSignsOutHere() {
        val (scenario, account) = compose.startSignedIn(backend)
        scenario.use {
            scenario.touchMode()
            Backend.routes[API.LOGOUT.path!!] = { error("session store down") }
            tapSignOut(account)
            waitFor { compose.shows("Logout failed", substring = true) }
            awaitUntil { !signedIn() }
            assertNull(runBlocking { GlobalContext.get().get<AuthRepository>().retrieveLoginData() })
        }
    }
}
