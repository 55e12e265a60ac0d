/*
 * Launches MainActivity through StartRule under Robolectric and checks the shell through Compose
 * semantics: the header, the bottom tabs, the sign-up sheet and its terms box. Login state is set
 * on the rule's backend before launch, or expired mid-run to push the header back to signed out.
 * Each check polls, since screens fill in as the backend answers. The terms test also clicks by
 * text layout, calls the WebView's client directly and reads pixels.
 */
package com.gz.main.game.shell

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gz.main.game.support.pageRequest
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import java.math.BigDecimal
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.awaitUntil
import com.gz.main.game.support.findWebView
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A3, A5, A6, A7: the main shell as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : SoLoaderTestMode() {

    @get:Rule val start = StartRule()
    private val compose = start.compose

    @Test
    fun headerAndFiveTabsShowAndSignUpOpensTheSheet() {
        start.launch()
        // Each tab gets its own 20-second wait.
        for (tab in listOf("Home", "Rewards", "Tongits", "Wallet", "Account")) {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        }
        // The sheet text is absent before the tap, so the final wait proves the tap opened the
        // sheet.
        compose.onNodeWithText("Already have an account", substring = true).assertDoesNotExist()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign Up").performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Already have an account", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A5/A3: a start with a stored login shows the signed-in header and the server's balance at once (no tab tapped). */
    @Test
    fun a5_a3_aStoredLoginStartsSignedInWithTheServersBalance() {
        // Set before launch so the stored login exists at start; 2468.75 must appear as "₱
        // 2,468.75".
        start.signIn().balance = BigDecimal("2468.75")
        start.launch()
        compose.waitUntil(20_000) { shows("₱ 2,468.75") }
        compose.onNodeWithText("Sign Up").assertDoesNotExist()
    }

    /** A6: the server ends the session; the Rewards tab's request gets the re-login code and the header signs out. */
    @Test
    fun a6_aReloginAnswerReturnsTheHeaderToSignInAndSignUp() {
        val account = start.signIn()
        start.launch()
        // The header is signed in first, so a later Sign Up can only come from the expired
        // session.
        compose.waitUntil(20_000) { shows("Search Games") && !shows("Sign Up") }
        start.backend.state.expireSessions(account.loginName)
        // Matching text plus Role.Tab clicks the tab, not another node showing "Rewards".
        compose.onNode(hasText("Rewards") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.waitUntil(20_000) { shows("Sign In") && shows("Sign Up") }
    }

    /** A7: the sign-up sheet's Terms of Use link opens the terms page; its Agree ticks the sheet's terms box. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun a7_agreeOnTheTermsPageTicksTheSheetsBox() {
        // Native graphics, from the annotation, let boxTicked read real pixels.
        val scenario = start.launch()
        compose.waitUntil(20_000) { shows("Sign Up") }
        compose.onNodeWithText("Sign Up").performClick()
        val terms = compose.onNode(hasText("I agree to the Terms of Use", substring = true))
        // fetchSemanticsNode throws until exactly one node matches; runCatching turns it into a
        // poll.
        compose.waitUntil(20_000) { runCatching { terms.fetchSemanticsNode() }.isSuccess }
        terms.performScrollTo()
        // The box starts unticked, so the final wait proves Agree ticked it.
        assertFalse(boxTicked(scenario))
        val layout = mutableListOf<TextLayoutResult>()
        terms.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layout)
        // Two characters into "Terms of Use" lies inside the link: if the phrase starts at offset
        // 12, character 14's box is used and its centre clicked.
        val link = layout[0].getBoundingBox(layout[0].layoutInput.text.text.indexOf("Terms of Use") + 2)
        terms.performTouchInput { click(link.center) }
        lateinit var web: WebView
        // Polls the decor view's tree until the WebView the link opened is found, keeping it in
        // web.
        awaitUntil { compose.waitForIdle(); var w: WebView? = null; scenario.onActivity { w = findWebView(it.window.decorView) }; w?.also { web = it } != null }
        // The page's Agree: closeWebview {agreeTermsAndPrivacy: 1} over the page bridge.
        val request = pageRequest("closeWebview", JSONObject().put("agreeTermsAndPrivacy", 1))
        // Feeds the bridge request to the client's URL hook, as the page's Agree would when it
        // navigates.
        scenario.onActivity { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request) }
        awaitUntil { boxTicked(scenario) }
    }

    /** Whether the terms box (left of the terms line) is drawn ticked: filled with its orange. */
    private fun boxTicked(scenario: ActivityScenario<MainActivity>): Boolean {
        compose.waitForIdle()
        // Window bounds match the bitmap drawn from the decor view.
        val line = compose.onNode(hasText("I agree to the Terms of Use", substring = true)).fetchSemanticsNode().boundsInWindow
        lateinit var screen: Bitmap
        scenario.onActivity { screen = it.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { b -> v.draw(Canvas(b)) } } }
        // Checks every column left of the line, in rows from 4 px above it to 4 px below it,
        // clamped to the bitmap; one matching pixel is enough. A line from 300 to 340 checks rows
        // 296 to 343.
        return (0 until line.left.toInt()).any { x -> (maxOf(0, line.top.toInt() - 4) until minOf(screen.height, line.bottom.toInt() + 4)).any { y ->
            screen.getPixel(x, y).let { Color.red(it) > 230 && Color.green(it) in 110..190 && Color.blue(it) < 100 } } }
    }
}
