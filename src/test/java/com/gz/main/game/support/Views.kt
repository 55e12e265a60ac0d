package com.gz.main.game.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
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
