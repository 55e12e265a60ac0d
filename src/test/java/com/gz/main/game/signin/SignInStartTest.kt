package com.gz.main.game.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.facebook.soloader.SoLoader
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.awaitUntil
import com.talleren.data.api.API
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in from the program's start: MainActivity, the header's Sign In, the sheet's fields and
 * buttons (B1 code, B8 the registration id sent after); checks the header and what the stand-in received.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStartTest {
    companion object {
        @BeforeClass @JvmStatic fun soLoaderTestMode() = SoLoader.setInTestMode()
        const val SENT_AS = "09171234567"
    }
    private val backend = BackendRule()
    private val compose = createEmptyComposeRule()
    // KYC takes effect after these sign-ups, so no KYC page (A8) covers the header after sign-in.
    private val noKycPrompt = object : ExternalResource() {
        override fun before() { backend.state.siteInfo["EFFECTIVE_TIME"] = "2999-01-01 00:00:00" }
    }
    @get:Rule val rules: RuleChain = RuleChain.outerRule(backend).around(noKycPrompt).around(compose)
    @After fun tearDown() = stopKoin()

    private fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)
    private fun step(check: () -> Boolean) = awaitUntil { compose.mainClock.advanceTimeByFrame(); check() }
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    private fun tap(text: String, i: Int = 0) { compose.onAllNodes(hasText(text))[i].apply { runCatching { performScrollTo() } }.performClick(); compose.mainClock.advanceTimeBy(500) }
    /** The sheet's text fields (the lobby's search field comes first): 1 the mobile number, 2 the code or password. */
    private fun field(i: Int) = compose.onAllNodes(hasSetTextAction())[i]
    private fun signedIn() = runBlocking { GlobalContext.get().get<AuthRepository>().isLoggedIn() }

    /** Once the start has its web token, the header's Sign In opens the sheet; the mobile field starts with "09", the player types the rest. */
    private fun openSheet(mobileRest: String = "171234567") {
        step { !AppBizEnvi.token?.token.isNullOrEmpty() }
        tap("Sign In")
        field(1).performTextInput(mobileRest)
    }

    /** The sheet's Sign In button (after the header's and the sheet's title), then the terms dialog's Agree. */
    private fun submit() {
        tap("Sign In", 2)
        tap("Agree")
    }

    @Test
    fun b1_b8_codeFromTheHeaderSignsUpAndTheHeaderShowsTheBalance() = start().use {
        openSheet()
        tap("Send")
        step { backend.state.smsCodes[SENT_AS] != null }
        field(2).performTextInput(backend.state.smsCodes[SENT_AS]!!)
        submit()
        step { !shows("Sign Up") && shows("Search Games") }
        val account = backend.state.accountByMobile(SENT_AS)!!
        assertTrue(signedIn())
        step { backend.paths().contains(API.GET_BALANCE_V2.path) }
        // B8: the push registration id goes to the server for the new customer.
        step { backend.paths().any { it.endsWith("/userMessage/init") } }
        assertEquals(account.loginName, backend.state.sessions.values.single { it.loginName != null }.loginName)
    }
}
