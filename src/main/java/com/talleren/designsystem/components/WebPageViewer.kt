/*
 * Shows either a live web page or an HTML body fetched from a URL inside a Compose AndroidView,
 * with navigation rules that route in-page app events to WebViewMsgHandler. In HTML mode, a
 * coroutine keyed on url downloads the text off the main thread, unstyles ordered lists, wraps it
 * in a dark page shell and stores it in htmlContent, which retriggers the view's update step.
 * createWebView runs once per view to apply settings and install both clients. reloadOrLoadWebView
 * runs on every update and uses the view's tag, a Pair of reloadKey and content, to choose between
 * a fresh load, a reload, or nothing.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data
import com.talleren.designsystem.utils.ScrollableWebView
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import R.DebugLogger
import com.talleren.feature.support.ZohoManager

/**
 * The suppression covers createWebView turning on JavaScript.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageViewer(
    userData: IdData = IdData(),
    loginData: LoginRegisterV4Data? = null,
    url: String,
    reloadKey: Int = 0, // 用于强制刷新
    isHtmlContent: Boolean? = false,
    onClose: () -> Unit,
    onSelected: (String) -> Unit,
    onAction : () -> Unit = {},
    onBack : () -> Unit = {},
    onAppEvent: (String)->Unit = {}
) {
    // 用于保存加载的HTML内容
    var htmlContent by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Null when the context is not an Activity; onPermissionRequest then neither grants nor denies
    // anything.
    val activity = context as? Activity

    // Only an explicit true fetches HTML; false and null both load url as a page.
    if(isHtmlContent == true) {//如果是网站上的HTML。则获取显示
        // 使用LaunchedEffect进行异步加载
        LaunchedEffect(url) {
            withContext(Dispatchers.IO) {
                try {
                    // A URL whose connection is not an HttpURLConnection throws here and lands in
                    // the catch below.
                    val html = URL(url).openConnection().let {
                        (it as HttpURLConnection).inputStream.bufferedReader(Charsets.UTF_8)
                            .use { it.readText() }
                    }
                    // Only the exact literal "<ol>" is rewritten; an <ol> tag that carries
                    // attributes keeps its numbering.
                    val fixedHtml = html.replace(
                        "<ol>",
                        "<ol style=\"list-style-type: none; padding-left: 0;\">"
                    )

                    htmlContent =
                        """
                    <html>
                        <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                                 <style>
                                    body {
                                        background-color: #252328;         /* 设置背景色 */
                                        font-family: sans-serif;
                                        padding: 16px;
                                        white-space: pre-wrap;             /* 保留换行并自动换行 */
                                        word-wrap: break-word;             /* 防止长单词撑破屏幕 */
                                        color: #ffffff;
                                    }
                                </style>
                            </head>
                        <body>$fixedHtml</body>
                    </html>
                """.trimIndent()
                } catch (e: Exception) {
                    // Writing htmlContent makes the composable recompose, so the error text is
                    // shown through the same load path as real content.
                    htmlContent = "<p>加载失败：${e.message}</p>"
                }
            }
        }
    }
    //***********显示网页内容
    AndroidView(
        factory = {
            createWebView(
                context,
                userData,
                loginData,
                onClose,
                onSelected,
                onAction,
                onBack,
                onAppEvent,
                activity
            )
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            reloadOrLoadWebView(reloadKey, isHtmlContent, url, htmlContent, it)
        }
    )
}
// region --- 内部复用方法 ---

/**
 * 创建 WebView 并设置所有事件回调
 */
private fun createWebView(context: Context, userData: IdData, loginData: LoginRegisterV4Data?, onClose: () -> Unit,
                          onSelected: (String) -> Unit, onAction: ()->Unit, onBack: ()->Unit, onAppEvent: (String)->Unit,
                          activity: Activity?): ScrollableWebView {
   val webView = ScrollableWebView(context)
    // A page's customerService opens the live chat, as the header's support button does.
    val webVewHandler = WebViewMsgHandler(userData, loginData, onClose, { onSelected("agreeTermsAndPrivacy") }, onAction, { ZohoManager.getInstance().showZohoChat() }, onAppEvent)
    webView.settings.apply {
        // Pages see the default user agent with "; Gamezone1.0.0" appended.
        userAgentString = "$userAgentString; Gamezone1.0.0"  // ✅ 添加自定义标记
    }
    webView.settings.javaScriptEnabled = true
    webView.settings.useWideViewPort = true
    webView.settings.domStorageEnabled = true
    webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
    webView.settings.allowUniversalAccessFromFileURLs = false
    webView.settings.allowFileAccessFromFileURLs = false
    webView.settings.allowFileAccessFromFileURLs = false
    // Fixes text at 100% so the system font-size setting does not rescale pages.
    webView.settings.textZoom = 100
    // Pages loaded over https cannot pull http subresources.
    webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    // Together with useWideViewPort, the page starts zoomed out to fit its content width.
    webView.settings.loadWithOverviewMode = true

    webView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    webView.webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            DebugLogger.log("✅ finished load：", url, "WebView")
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            DebugLogger.log("🚀 start load：", url, "WebView")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            Log.e("WebViewError", "❌ load error: ${error?.description}")
        }

        // Returning true cancels the navigation; false lets the WebView load the URL itself.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url

            // Rules run in order: base-host links with a payback parameter are swallowed first,
            // then gamezone, gameplus and /deposit links.
            if (url != null) {
                Log.d("WebView", "🔗 handle URL: $url")
                // 当 request.getUrl() 是回跳链接时，拦截
                if (url?.host == Uri.parse(AppBizEnvi.baseURL).host && url.getQueryParameter("payback") != null) {
                    // 处理回跳
                    return true
                }

                //如果是gamezone开头的自定义hook事件
                if (url.scheme?.lowercase(Locale.ROOT) == "gamezone") {
                    // Only a page currently on the base host may fire app events; from any other
                    // host the gamezone link is dropped silently.
                    if (Uri.parse(view?.url ?: "").host != Uri.parse(AppBizEnvi.baseURL).host) return true
                    // 获取查询参数中的 base64-encoded JSON 字符串
                    val base64EncodedJson = url.getQueryParameter("data")
                    // The data parameter may be absent, in which case null goes to
                    // decodeBase64ToMap.
                    val jsonObject = decodeBase64ToMap(base64EncodedJson)
                    webVewHandler.h5Call(jsonObject, view)

                    return true  // 阻止 WebView 加载
                }

                if (url.scheme?.lowercase(Locale.ROOT) == "gameplus") {//屏蔽
                    return true
                }

                // Matches the /deposit path on any host and closes the viewer instead of loading
                // it; "/deposit/" does not match.
                if (url?.path == "/deposit") {
                    onClose()
                    return true
                }
            }
            // Reached for a null request URL or when no rule matched.
            return false
        }
    }

    webView.webChromeClient = object : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest?) {
            activity?.runOnUiThread {
                // Grants every requested resource only when the origin host equals the base URL's
                // host; all other origins are denied.
                if (request?.origin?.host == Uri.parse(AppBizEnvi.baseURL).host) request?.grant(request.resources) else request?.deny()
            }
        }
    }

    return webView
}

/**
 * 刷新或重新加载 WebView 内容
 */
private fun reloadOrLoadWebView(
    reloadKey: Int,
    isHtmlContent: Boolean?,
    url: String,
    htmlContent: String,
    webView: ScrollableWebView
) {
    // In HTML mode the fetched markup itself is the identity of what is shown, so new content
    // counts as a new load.
    val content = if (isHtmlContent == true) htmlContent else url
    // Null on the first update, which always forces a load.
    val last = webView.tag as? Pair<*, *>
    webView.tag = reloadKey to content
    // Example: url unchanged with reloadKey going from 0 to 1 reloads; url changed loads whatever
    // the key; neither changed does nothing, which keeps ordinary recompositions from reloading.
    if (last != null && last.second == content) {
        if (last.first != reloadKey) {
            webView.reload()
            Log.d("WebView", "WebView: reload")
        }
    } else {
        if (isHtmlContent == true) {
            // Before the fetch finishes htmlContent is empty, so a blank page loads first and the
            // fetched markup loads when the content changes.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(url)
        }
        Log.d("WebView", "WebView: loadUrl")
    }
}

// endregion
