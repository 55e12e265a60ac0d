/*
 * Hands out a WebView built from the application context, with JavaScript, DOM storage and
 * cache-first loading turned on. The same instance is reused while the weak reference still holds
 * it. Once it has been collected, getWebView builds a new one, and onCleared destroys whichever
 * instance is still alive.
 */
package com.talleren.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.AndroidViewModel
import presentation.CachedWebViewClient
import java.lang.ref.WeakReference

/**
 * Keeps a single WebView, created on demand and held through a weak reference.
 */
class WebViewModel(application: Application) : AndroidViewModel(application) {

    private var webViewRef: WeakReference<WebView>? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun getWebView(): WebView {
        // A collected WebView reads as null here, which leads to building a new one.
        val existing = webViewRef?.get()
        if (existing != null) {
            return existing
        }

        return WebView(getApplication<Application>()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired, and
            // goes to the network only when nothing is cached.
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            
            webViewClient = WebViewClient()
            webChromeClient = WebChromeClient()
            
            webViewClient = CachedWebViewClient(this, 0)
            webViewRef = WeakReference(this)
        }
    }

    override fun onCleared() {
        webViewRef?.get()?.destroy()
        webViewRef = null
    }
}
