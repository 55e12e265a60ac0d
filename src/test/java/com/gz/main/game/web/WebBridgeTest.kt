/*
 * Shows the app's web page viewer in a launched activity, finds its WebView in the view tree and
 * drives that view's WebViewClient as a page would, by passing URL requests to
 * shouldOverrideUrlLoading. The tests then check three things: the view's settings, the JavaScript
 * the bridge evaluates in reply, and the onClose and onSelected callbacks it fires. Each test
 * calls showPage first, because the WebView exists only after composition has settled.
 */
package com.gz.main.game.web

import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.setContent
import com.gz.main.game.support.pageRequest
import com.gz.main.game.support.SoLoaderTestMode
import com.gz.main.game.support.StartRule
import com.talleren.designsystem.components.WebPageViewer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.gz.main.game.support.findWebView

/** K1/K2: the app's web page viewer and the page-to-app bridge (gamezone://...?data=<base64 json>). */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest : SoLoaderTestMode() {

    @get:Rule val start = StartRule()
    private val rule = start.compose

    /**
     * Records the viewer's callbacks in the order they fire: "close" for onClose and
     * "selected:<key>" for onSelected. Tests compare the whole list, so both order and repeats
     * matter.
     */
    private val events = mutableListOf<String>()

    private fun showPage(url: String): WebView {
        // Waiting for idle after launch lets the composition create the WebView before the view
        // tree is searched. The !! at the end fails the test if no WebView is found.
        start.launch().onActivity {
            it.setContent {
                WebPageViewer(url = url, onClose = { events += "close" }, onSelected = { events += "selected:$it" })
            }
        }
        rule.waitForIdle()
        var found: WebView? = null
        start.scenario!!.onActivity { found = findWebView(it.window.decorView) }
        return found!!
    }

    /** What a page does: navigate to gamezone://h5?data=<base64 of {method,messageId,data}>. */
    private fun pageCalls(web: WebView, method: String, messageId: Int, data: JSONObject = JSONObject()): Boolean {
        val request = pageRequest(method, data, messageId = messageId)
        var handled = false
        // Runs on the UI thread and returns whether the client took the URL itself (true) or left
        // the WebView to load it (false).
        rule.runOnUiThread { handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request) }
        return handled
    }

    @Test
    fun pageIsLoadedWithTheAppsUserAgent() {
        val web = showPage("http://127.0.0.1/pages/rules")
        assertEquals("http://127.0.0.1/pages/rules", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(web.settings.userAgentString.endsWith("; Gamezone1.0.0"))
    }

    @Test
    fun bridgeCallIsAnsweredThroughTheCallback() {
        val web = showPage("http://127.0.0.1/pages/rules")
        assertTrue(pageCalls(web, "getAppInfo", 7))
        val js = shadowOf(web).lastEvaluatedJavascript
        // Takes the single-quoted argument of window.$gz.callback(...) from the last evaluated
        // script. That argument is NO_WRAP base64 of JSON that echoes the call's method and
        // messageId (7 here) and carries data.code 200.
        val b64 = Regex("window\\.\\\$gz\\.callback\\('(.*)'\\)").find(js)!!.groupValues[1]
        val answer = JSONObject(String(Base64.decode(b64, Base64.NO_WRAP)))
        assertEquals("getAppInfo", answer.getString("method"))
        assertEquals(7, answer.getInt("messageId"))
        assertEquals(200, answer.getJSONObject("data").getInt("code"))
    }

    @Test
    fun closeWebviewClosesThePageAndAgreeingTermsIsReported() {
        val web = showPage("http://127.0.0.1/pages/terms")
        // With agreeTermsAndPrivacy set to 1, onSelected fires before onClose. The second call,
        // with empty data, fires only onClose.
        pageCalls(web, "closeWebview", 1, JSONObject().put("agreeTermsAndPrivacy", 1))
        assertEquals(listOf("selected:agreeTermsAndPrivacy", "close"), events)
        events.clear()
        pageCalls(web, "closeWebview", 2)
        assertEquals(listOf("close"), events)
    }

    @Test
    fun otherSchemesAndTheDepositPathAreKeptFromThePage() {
        val web = showPage("http://127.0.0.1/pages/rules")
        // Builds a plain main-frame GET request with a gesture, for URLs that are not bridge
        // calls.
        fun load(url: String): Boolean {
            val request = object : WebResourceRequest {
                override fun getUrl() = Uri.parse(url)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            var handled = false
            rule.runOnUiThread { handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request) }
            return handled
        }
        assertTrue(load("gameplus://open"))
        // Both loads are handled by the client (true), and together they add exactly one "close".
        assertTrue(load("http://127.0.0.1/deposit"))
        assertEquals(listOf("close"), events)
        // An ordinary page on the same host is not intercepted, so the WebView loads it itself.
        assertEquals(false, load("http://127.0.0.1/pages/other"))
    }
}
