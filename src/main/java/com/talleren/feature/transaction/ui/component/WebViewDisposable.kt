/*
 * Destroys the given WebView when the owning DisposableEffect leaves composition or restarts.
 */
package com.talleren.feature.transaction.ui.component

import android.webkit.WebView

import androidx.compose.runtime.DisposableEffectResult

class WebViewDisposable(
    private val webView: WebView,
) : DisposableEffectResult {
    override fun dispose() {
        webView.destroy()
    }
}
