/*
 * Hosts a web page in Compose through a WebView and turns page events into three callbacks:
 * onClose, onSuccess and onError. ZolozWebView builds the view once in the AndroidView factory and
 * keeps it in remembered state, so the back handler and the dispose step can reach it. Main-frame
 * load errors go to onError, and finished pages or callback-scheme links go through
 * handleZolozCallback, which may call onSuccess. Back presses, window closes, console output and
 * dialogs share one isClosed flag, so onClose fires at most once. After each page finishes,
 * injectTimeoutDialogHandler adds a script whose console output the chrome client watches.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import org.json.JSONObject

/**
 * Uses ZolozWebView with callbacks that only log, and onSuccess takes no argument, so nothing
 * about the result reaches the caller.
 */
@Composable
fun ZolozScreen() {
    ZolozWebView(
        url = "https://your-zoloz-url.com", // Replace with actual Zoloz URL
        onClose = {
            Log.d("ZolozWebView", "\ud83d\udeaa Closing Zoloz WebView")
        },
        onSuccess = {
            Log.d("ZolozWebView", "\u2705 Zoloz verification successful: ")
        },
        onError = { error ->
            Log.e("ZolozWebView", "\u274c Zoloz error: $error")
        }
    )
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ZolozWebView(
    url: String,
    onClose: () -> Unit,
    onSuccess: () -> Unit = {},
    onError: (String) -> Unit = {}
) {
    // The context is read at composition time and used only for the Activity cast below.
    val context = LocalContext.current
    // Null when the context is not an Activity; onPermissionRequest then never reaches
    // runOnUiThread, so the request gets neither grant nor deny.
    val activity = context as? Activity
    // Holds the view built in the factory so the back handler and onDispose can act on it; it is
    // null before the factory runs and after disposal.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    var progress by remember { mutableStateOf(0) }
    // Shared latch for every onClose call site in this composable: each checks it, sets it, then
    // calls onClose, so a back press plus a timeout dialog still yields one onClose.
    var isClosed by remember { mutableStateOf(false) }

    // Handle back button
    BackHandler(enabled = true) {
        // Copied to a local because webView is a delegated state property and cannot be smart-cast
        // across the null check.
        val view = webView
        // History is walked first, so with pages A then B loaded, the first back press returns to
        // A and only a press with no history left closes the screen.
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else if (!isClosed) {
            isClosed = true
            onClose()
        }
    }

    // Cleanup WebView when composable is removed
    DisposableEffect(Unit) {
        onDispose {
            // Callers navigate in onClose, so leaving the screen (e.g. after onSuccess) must not call it.
            isClosed = true

            // The order matters: loading stops and the page is replaced with about:blank before
            // destroy, so scripts and timers from the injected handler stop running before the
            // view is torn down.
            webView?.apply {
                try {
                    stopLoading()
                    loadUrl("about:blank")
                    clearHistory()
                    removeAllViews()
                    destroy()
                } catch (e: Throwable) {
                    // Ignore any cleanup errors
                }
            }
            // Cleared so a later back press or effect cannot touch a destroyed view.
            webView = null
        }
    }

    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // Stores the new view in state at creation time; this is how BackHandler and
                // onDispose, which run outside the factory, get hold of it.
                webView = this

                settings.apply {
                    // Set custom user agent
                    userAgentString = userAgentString + "; Gamezone1.0.0"

                    // JavaScript is required: the timeout handler is injected with
                    // evaluateJavascript, and the console and dialog hooks below only see traffic
                    // from script.
                    javaScriptEnabled = true
                    useWideViewPort = true
                    domStorageEnabled = true
                    cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
                    setDatabaseEnabled(true)

                    // Pages loaded from file URLs may not read other files or other origins.
                    allowUniversalAccessFromFileURLs = false
                    allowFileAccessFromFileURLs = false
                    setGeolocationEnabled(true)

                    // An HTTPS page cannot load HTTP subresources, so any such request is blocked
                    // rather than mixed in.
                    mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    setSupportMultipleWindows(true)
                }

                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // The return statements inside let and when leave shouldOverrideUrlLoading
                        // itself, because let is inline; only URLs that match neither branch fall
                        // through to the final return false.
                        request?.url?.let { uri ->
                            Log.d("ZolozWebView", "\ufffd\ufffd Intercepted URL: $uri")

                            // Handle Zoloz-specific callbacks
                            when {
                                uri.scheme?.lowercase() == "callback" -> {
                                    handleZolozCallback(uri.toString(), onClose, onSuccess)
                                    return true
                                }
                                // Any host containing that substring, such as a.zoloz.example, is
                                // only logged; returning false lets the WebView load it normally.
                                uri.host?.contains("zoloz") == true -> {
                                    handleZolozUrl(uri.toString())
                                    return false
                                }
                            }
                        }
                        return false
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        // These state writes come from WebView callbacks on the UI thread, and
                        // each one recomposes this composable, which drives the progress log at
                        // the bottom.
                        isLoading = true
                        progress = 0
                        Log.d("ZolozWebView", "\ud83d\ude80 Page loading started: $url")
                    }

                    // Every finished page, including about:blank and redirects, passes through
                    // here, so the script is injected and the URL is checked once per page.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        isLoading = false
                        progress = 100
                        Log.d("ZolozWebView", "\u2705 Page loading finished: $url")

                        // Inject JavaScript to handle timeout dialogs
                        injectTimeoutDialogHandler(this@apply, view)

                        // Handle Zoloz completion
                        handleZolozCallback(url.toString(), onClose, onSuccess)
                    }

                    // Only main-frame failures reach onError; a broken image or script on the page
                    // is logged but does not end the flow.
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        Log.e("ZolozWebView", "\u274c Error loading: ${error?.description}")
                        if (request?.isForMainFrame == true) {
                            onError("Failed to load page: ${error?.description}")
                        }
                    }

                    override fun onReceivedSslError(
                        view: WebView?,
                        handler: SslErrorHandler?,
                        error: SslError?
                    ) {
                        Log.w("ZolozWebView", "\u26a0\ufe0f SSL Error: ${error?.primaryError}")
                        // Cancelling makes the WebView abandon the load, so a page with a
                        // certificate error is never shown and onError is not called for it.
                        handler?.cancel() // Reject pages with invalid certificates
                    }
                }

                webChromeClient = object : WebChromeClient() {

                    // Called when page script runs window.close(); it goes through the same
                    // isClosed latch as the other close paths.
                    override fun onCloseWindow(window: WebView?) {
                        super.onCloseWindow(window)

                        if (!isClosed) { isClosed = true; onClose() }
                    }

                    // The console is the only channel from the injected script back to Kotlin: its
                    // processingComplete listener logs a message starting with "Processing
                    // complete event:", and that text is matched here to close the screen.
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        val message = consoleMessage?.message() ?: ""
                        Log.d("ZolozWebView", "\ufffd\ufffd\ufe0f Console: $message")

                        // Handle processing completion
                        if (message.contains("Processing complete event:")) {
                            Log.d("ZolozWebView", "\u2705 Face recognition processing completed")
                            if (!isClosed) { isClosed = true; onClose() }
                        }

                        // Handle processing messages
                        if (message.contains("Processing message detected:")) {
                            Log.d("ZolozWebView", "\ufffd\ufffd Processing started after face recognition")
                        }

                        // Returning true marks the message as handled, so the WebView does not
                        // also write it to its own log.
                        return true
                    }

                    // Returning true tells the WebView this client owns the dialog;
                    // result.confirm() must be called on every path or the page script stays
                    // blocked waiting for the alert.
                    override fun onJsAlert(
                        view: WebView?,
                        urlText: String?,
                        message: String?,
                        result: JsResult?
                    ): Boolean {
                        Log.d("ZolozWebView", "\ud83d\udd14 JavaScript Alert: $message")

                        // Check for timeout or quit dialog
                        if (message?.contains("timeout", ignoreCase = true) == true ||
                            message?.contains("quit", ignoreCase = true) == true
                        ) {
                            Log.d(
                                "ZolozWebView",
                                "\u23f0 Timeout dialog detected \nresult: $result" + "\nurl: " + urlText
                            )

                            result?.confirm()
                            if (!isClosed) { isClosed = true; onClose() }
                            return true
                        }

                        // Auto-confirm other alerts
                        result?.confirm()
                        return true
                    }

                    // The injected script answers matching confirm() calls itself and returns true
                    // without calling the original, so only confirms it lets through reach this
                    // method.
                    override fun onJsConfirm(
                        view: WebView?,
                        urlText: String?,
                        message: String?,
                        result: JsResult?
                    ): Boolean {
                        Log.d("ZolozWebView", "\u2753 JavaScript Confirm: $message")

                        // Check for timeout confirmation dialog
                        if (message?.contains("timeout", ignoreCase = true) == true ||
                            message?.contains("quit", ignoreCase = true) == true
                        ) {
                            Log.d("ZolozWebView", "\u23f0 Timeout confirmation dialog detected")

                            // Confirming reports OK to the page, so a "quit?" confirm is accepted
                            // before onClose runs.
                            result?.confirm()
                            if (!isClosed) { isClosed = true; onClose() }
                            return true
                        }

                        // Auto-confirm other dialogs
                        result?.confirm()
                        return true
                    }

                    // Falls back to the default handling for prompt() dialogs.
                    override fun onJsPrompt(
                        view: WebView?,
                        urlText: String?,
                        message: String?,
                        defaultValue: String?,
                        result: JsPromptResult?
                    ): Boolean {
                        return super.onJsPrompt(view, urlText, message, defaultValue, result)
                    }

                    override fun onPermissionRequest(request: PermissionRequest?) {
                        Log.d(
                            "ZolozWebView",
                            "\ufffd\ufffd Permission request: ${request?.resources?.joinToString()}"
                        )

                        // Grant the requested resources only to the host of the page this view loaded
                        activity?.runOnUiThread {
                            // Grant and deny are posted to the UI thread through the Activity; the
                            // same check handles every resource in the request together.
                            if (request?.origin?.host == Uri.parse(url).host) request?.grant(request.resources) else request?.deny()
                        }
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // Each update to this state recomposes the composable and re-runs the
                        // loading log below.
                        progress = newProgress
                        Log.d("ZolozWebView", "\ud83d\udcca Progress: $newProgress%")
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { webView ->
            webView.loadUrl(url)
        }
    )

    // Log the loading progress
    if (isLoading) {
        // Runs on every recomposition while isLoading is true, so it logs once per progress change
        // between page start and finish.
        Log.d("ZolozWebView", "\ud83d\udcca Loading progress: $progress%")
    }
}

/**
 * Returns null for a null or empty input and for any decode or parse failure, such as invalid
 * Base64 or text that is not a JSON object. Only top-level keys are copied; values stay as
 * JSONObject.get returns them, so for decoded text {"a":1,"b":null} the map holds a to 1 and b to
 * JSONObject.NULL.
 */
fun decodeBase64ToMap(base64String: String?): Map<String, Any?>? {
    if (base64String.isNullOrEmpty()) return null
    return try {
        // NO_WRAP here affects decoding only through the flag set; input that contains line breaks
        // is still accepted by the platform decoder.
        val decoded = android.util.Base64.decode(base64String, android.util.Base64.NO_WRAP)
        val jsonString = String(decoded, Charsets.UTF_8)
        val jsonObject = JSONObject(jsonString)
        val map = mutableMapOf<String, Any?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = jsonObject.get(key)
        }
        map
    } catch (e: Exception) {
        Log.e("WebView2", "\u274c Base64 decoding failed: ${e.message}")
        null
    }
}

fun startProcessingTimeout(url: Uri, onClose: () -> Unit) {
    val timeoutMillis = 10000L // 10 seconds
    Handler(Looper.getMainLooper()).postDelayed({
        val scheme = url.scheme
        if (scheme != "done") {
            Log.d("WebView2", "Timeout reached, retrying or handling failure. $scheme")
            onClose()
        }
    }, timeoutMillis)
}

fun handleCallback(url: Uri, onClose: () -> Unit) {
    Log.d("WebView", "Callback URL detected: $url")
    url.lastPathSegment

    Log.d("WebView2", "url.lastPathSegment: ${url.lastPathSegment}")
}

private fun handleZolozCallback(uri: String, onClose: () -> Unit = {}, onSuccess: () -> Unit = {}) {
    Log.d("ZolozWebView", "\ud83d\udd04 Zoloz callback received: $uri")

    if (uri.contains("account/kyc?response=")) {
        Log.d("ZolozWebView", "Success Face")
        onSuccess()
    } else {
        Log.d("ZolozWebView", "Failed Face")
    }

}

/**
 * Only logs; the decision to let the WebView load the URL is made by the caller returning false.
 */
private fun handleZolozUrl(uri: String) {
    Log.d("ZolozWebView", "\ufffd\ufffd Zoloz URL: $uri")
}

private fun injectTimeoutDialogHandler(webView: WebView, view: WebView?) {
    // The script wraps alert and confirm, watches the DOM and polls every second for text
    // containing "processing". The first hit sets processingDetected, so it fires once per page,
    // and after 3000 ms it dispatches processingComplete. Its listener logs the prefix
    // onConsoleMessage matches, so about three seconds after that text appears the native side
    // calls onClose. Alerts still reach onJsAlert because the wrapper calls the original alert,
    // and the script matches "cancel" as well as "timeout" and "quit".
    val jsCode = """
        (function() {
            let processingDetected = false;
            let processingTimeout = null;

            // Override alert function to detect timeout dialogs
            const originalAlert = window.alert;
            window.alert = function(message) {
                console.log('Alert intercepted:', message);
                if (message && (message.toLowerCase().includes('timeout') || 
                               message.toLowerCase().includes('quit') ||
                               message.toLowerCase().includes('cancel'))) {
                    console.log('Timeout dialog detected, closing...');
                    // Trigger a custom event that we can listen to
                    window.dispatchEvent(new CustomEvent('timeoutDialog', { 
                        detail: { message: message } 
                    }));
                }
                originalAlert.call(window, message);
            };

            // Override confirm function
            const originalConfirm = window.confirm;
            window.confirm = function(message) {
                console.log('Confirm intercepted:', message);
                if (message && (message.toLowerCase().includes('timeout') || 
                               message.toLowerCase().includes('quit') ||
                               message.toLowerCase().includes('cancel'))) {
                    console.log('Timeout confirmation dialog detected, closing...');
                    window.dispatchEvent(new CustomEvent('timeoutDialog', { 
                        detail: { message: message } 
                    }));
                    return true; // Auto-confirm to quit
                }
                return originalConfirm.call(window, message);
            };

            // Listen for custom timeout events
            window.addEventListener('timeoutDialog', function(event) {
                console.log('Timeout dialog event triggered:', event.detail);
                // You can add additional logic here if needed
            });

            // Function to check for processing message
            function checkForProcessingMessage() {
                const processingSelectors = [
                    '[class*="processing"]',
                    '[class*="loading"]',
                    '[class*="result"]',
                    '[class*="status"]',
                    '.ant-message',
                    '.el-message',
                    '.message',
                    '.status',
                    '.result',
                    '.processing',
                    '.loading'
                ];

                for (let selector of processingSelectors) {
                    const elements = document.querySelectorAll(selector);
                    elements.forEach(element => {
                        const text = element.textContent || element.innerText || '';
                        const lowerText = text.toLowerCase();
                        
                        if (lowerText.includes('processing') && !processingDetected) {
                            processingDetected = true;
                            console.log('Processing message detected:', text);
                            
                            // Clear any existing timeout
                            if (processingTimeout) {
                                clearTimeout(processingTimeout);
                            }
                            
                            // Wait a bit for processing to complete, then close
                            processingTimeout = setTimeout(() => {
                                console.log('Processing completed, closing website...');
                                window.dispatchEvent(new CustomEvent('processingComplete', { 
                                    detail: { 
                                        message: text,
                                        action: 'close'
                                    } 
                                }));
                            }, 3000); // Wait 3 seconds after processing starts
                        }
                    });
                }
            }

            // Monitor for timeout-related DOM changes
            const observer = new MutationObserver(function(mutations) {
                mutations.forEach(function(mutation) {
                    if (mutation.type === 'childList') {
                        mutation.addedNodes.forEach(function(node) {
                            if (node.nodeType === Node.ELEMENT_NODE) {
                                const element = node;
                                const text = element.textContent || element.innerText || '';
                                
                                // Check for timeout messages
                                if (text.toLowerCase().includes('timeout') || 
                                    text.toLowerCase().includes('quit') ||
                                    text.toLowerCase().includes('cancel')) {
                                    console.log('Result:', text);
                                    window.dispatchEvent(new CustomEvent('timeoutDialog', { 
                                        detail: { message: text } 
                                    }));
                                }
                                
                                // Check for processing messages
                                if (text.toLowerCase().includes('processing')) {
                                    checkForProcessingMessage();
                                }
                            }
                        });
                    }
                    
                    // Also check for text changes in existing elements
                    if (mutation.type === 'characterData' || mutation.type === 'attributes') {
                        checkForProcessingMessage();
                    }
                });
            });

            observer.observe(document.body, {
                childList: true,
                subtree: true,
                characterData: true,
                attributes: true,
                attributeFilter: ['class', 'style']
            });

            // Periodic check for processing messages
            setInterval(checkForProcessingMessage, 1000);

            // Listen for processing complete event
            window.addEventListener('processingComplete', function(event) {
                console.log('Processing complete event:', event.detail);
                // This event will be caught by your WebChromeClient
            });

            console.log('Enhanced timeout and processing handler injected successfully');
        })();
    """.trimIndent()

    // The script's wrapper function returns no value, so this callback marks only that evaluation
    // finished, not that any detection happened.
    webView.evaluateJavascript(jsCode) { result ->
        // This callback handles the result of the JavaScript execution
        Log.d("ZolozWebView", "Result: $result")
    }
}
