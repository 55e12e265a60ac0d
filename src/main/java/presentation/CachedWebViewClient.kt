package presentation

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebViewClient WebViewModel gives its cached WebView; pages open inside that WebView.
 */
class CachedWebViewClient(private val webView: WebView, private val kind: Int) : WebViewClient()
