/*
 * Routes links clicked in the article WebView. Web URLs open in a Custom Tab tinted with the theme
 * colour, and mailto and tel links go to LiveChatUtil.handleUri. Anything else loads in the
 * WebView itself.
 */
package app.article

import android.net.Uri
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient

import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil

import androidx.browser.customtabs.CustomTabsIntent

class ArticleWebViewClient(
        private val fragment: ArticleFragment) : WebViewClient() {

    override fun onLoadResource(
            view: WebView,
            url: String) {}

    override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String): Boolean {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            val intent = CustomTabsIntent.Builder()
                    .setToolbarColor(DrawableUtils.getThemeColor(fragment.requireContext()) or -16777216)
                    .build()
            // Launching is skipped when the fragment has no view, but the URL still counts as
            // handled, so the WebView does not load it either.
            if (fragment.view != null) {
                (fragment.requireActivity()).run {
                    intent.intent!!.data = Uri.parse(url)
                    startActivity(intent.intent!!, intent.startAnimationBundle)
                }
            }
            return true
        }
        return if (url.startsWith("mailto:") || url.startsWith("tel:")) {
            LiveChatUtil.handleUri(view.context, url)
            true
        } else {
            false
        }
    }
}
