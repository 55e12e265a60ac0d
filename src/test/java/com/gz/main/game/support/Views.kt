package com.gz.main.game.support

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

/** The first web view under [v] (a web page route's), or null when none is shown. */
fun findWebView(v: View): WebView? = when (v) {
    is WebView -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWebView(v.getChildAt(it)) }
    else -> null
}
