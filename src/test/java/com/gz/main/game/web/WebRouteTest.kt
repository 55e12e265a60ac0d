/*
 * Hosts the app's web/{isRichText}/{url} destination from AppRouteDestinations in a two-route
 * NavHost that starts on a plain lobby. The test navigates there with an encoded URL. With a
 * rich-text page served by the local backend, it checks that the HTML is loaded as data with list
 * styling, that the Deposit Instructions header shows, and that the header's clickable node
 * returns to the lobby.
 */
package com.gz.main.game.web

import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.AppRouteDestinations
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.gz.main.game.support.awaitUntil
import com.talleren.common.viewmodels.MainViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.BackendServer
import server.Raw
import com.gz.main.game.support.findWebView

/** K1 rich text on the web/{isRichText}/{url} route the app's callers navigate to (links from the start: WebStartTest). */
@RunWith(RobolectricTestRunner::class)
class WebRouteTest : SoLoaderTestMode() {
    @get:Rule val start = StartRule()
    private val compose = start.compose

    /**
     * Assigned inside setContent, so it can only be used after launch and waitForIdle.
     */
    private lateinit var nav: NavHostController

    private fun open(isRichText: String, url: String): WebView {
        start.launch().onActivity {
            it.setContent {
                nav = rememberNavController()
                val main: MainViewModel = koinViewModel()
                NavHost(nav, startDestination = "lobby") {
                    composable("lobby") { Text("Lobby") }
                    composable("web/{isRichText}/{url}") { AppRouteDestinations(2, nav, main)(this, it) }
                }
            }
        }
        compose.waitForIdle()
        // Uri.encode escapes the URL's slashes so the whole URL fills the single {url} segment. An
        // isRichText of "1" selects rich text.
        compose.runOnUiThread { nav.navigate("web/$isRichText/" + Uri.encode(url)) }
        compose.waitForIdle()
        var web: WebView? = null
        start.scenario!!.onActivity { web = findWebView(it.window.decorView) }
        return web!!
    }

    /** Rich text: the page's HTML is fetched and shown under the Deposit Instructions header, whose arrow goes back. */
    @Test
    fun k1_richTextIsFetchedAndShownWithItsHeader() {
        Backend.routes["/pages/deposit-help"] = { Raw("<ol><li>Open GCash</li></ol>", "text/html; charset=utf-8") }
        val web = open("1", BackendServer.baseUrl + "/pages/deposit-help")
        // The HTML arrives asynchronously, so this polls until the loaded data contains the list
        // item.
        awaitUntil { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Open GCash") == true }
        // The <ol> reaches the WebView with inline styles that remove markers and indent, so the
        // fetched HTML is rewritten before it is loaded.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<ol style=\"list-style-type: none; padding-left: 0;\">"))
        compose.onNodeWithText("Deposit Instructions").assertExists()
        // onNode requires exactly one clickable node, and here that node is the header's back
        // arrow.
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText("Lobby").assertExists()
    }
}
