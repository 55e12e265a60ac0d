package com.gz.main.game.web

import com.gz.main.game.support.pageRequest
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gz.main.game.support.awaitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.gz.main.game.support.findWebView

/** K3 (and K2's customerService) from the program's start: the player signed in, MainActivity launched, the page reached as a player does. */
@RunWith(RobolectricTestRunner::class)
class WebStartTest : SoLoaderTestMode() {
    @get:Rule val rule = StartRule()
    private val compose = rule.compose

    private fun waitFor(text: String) = awaitUntil(30_000) {
        compose.waitForIdle()
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Signs a player in (registered before KYC took effect: the start sends later ones to the KYC page
     * first), launches the program and waits for the header's signed-in row (balance, search, menu). Home's
     * game-category section asks for the login status on each category change, and its answer races
     * with the category page's own answer for MainViewModel's single state (see the report); while the
     * header still shows Sign Up, another category is tapped, as a player would.
     */
    private fun start() {
        rule.signIn()
        rule.launch()
        waitFor("Search Games")
        for (i in 0 until 8) {
            if (runCatching { awaitUntil(4_000) { compose.mainClock.advanceTimeBy(50); compose.waitForIdle(); compose.onAllNodesWithText("Sign Up").fetchSemanticsNodes().isEmpty() } }.isSuccess) return
            compose.onAllNodesWithText(if (i % 2 == 0) "Hot Games" else "All Games").onFirst().performClick()
        }
        error("the header stayed signed out")
    }

    private fun tab(name: String) {
        compose.onNode(hasText(name) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        compose.waitForIdle()
    }

    private fun webView(): WebView? {
        var web: WebView? = null
        rule.scenario!!.onActivity { web = findWebView(it.window.decorView) }
        return web
    }

    /** K3: Account, Settings, the login password's entry opens its verification page; the page's closeWebview returns to Settings. */
    @Test
    fun k3_verificationPageReturnsWhenDone() {
        start()
        tab("Account")
        awaitUntil(30_000) { compose.waitForIdle(); compose.onAllNodes(hasText("Account:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Security Center")
        compose.onNodeWithText("Password").performClick()
        waitFor("Change Password")
        lateinit var web: WebView
        awaitUntil(30_000) { compose.waitForIdle(); webView()?.also { web = it } != null }
        assertEquals(BackendServer.baseUrl + "/account/change-password", shadowOf(web).lastLoadedUrl)
        // K2: the page's customerService opens the live chat, as the header's support button does.
        pageCalls(web, "customerService")
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(ChatActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        pageCalls(web, "closeWebview")
        waitFor("Security Center")
        compose.onNodeWithText("Change Password").assertDoesNotExist()
    }

    /** What a page does: navigate to gamezone://h5?data=<base64 of {method,messageId,data}>. */
    private fun pageCalls(web: WebView, method: String) {
        val request = pageRequest(method)
        rule.scenario!!.onActivity { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request) }
    }
}
