package com.gz.main.game.support

import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** The first web view under [v] (a web page route's), or null when none is shown. */
fun findWebView(v: View): WebView? = when (v) {
    is WebView -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
    else -> null
}

/** The address the activity's web view (a web page route) last loaded, or null when none is shown. */
fun ActivityScenario<MainActivity>.loadedUrl(): String? {
    var url: String? = null
    onActivity { url = findWebView(it.window.decorView)?.let { w -> shadowOf(w).lastLoadedUrl } }
    return url
}

/** What a web page does to call the app: navigate to gamezone://h5?data=<base64 of {method,messageId,data}>. */
fun pageRequest(method: String, data: JSONObject = JSONObject(), messageId: Int = 1): WebResourceRequest {
    val json = JSONObject().put("method", method).put("messageId", messageId).put("data", data).toString()
    val uri = Uri.parse("gamezone://h5?data=" + Uri.encode(Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)))
    return object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
