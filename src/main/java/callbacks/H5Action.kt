package callbacks

import android.webkit.WebView

/**
 * One H5 bridge method of WebViewMsgHandler: the WebView to answer in, the method name, the
 * page's messageId and the whole message the page sent.
 */
fun interface H5Action {
    fun invoke(webView: WebView?, action: String, messageId: Int, data: Any?)
}
