// Stands in for the live-chat SDK's (Mobilisten) message-text formatter (only the member the image
// viewer calls): the chat's names and messages carry HTML entities, which it turns into text.
package app.text

import androidx.core.text.HtmlCompat

class TextFormatter private constructor() {
    /** [text] with its HTML entities and tags turned into text ("" for none). */
    fun format(text: String?, links: Any?, escaped: Boolean): CharSequence = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)

    companion object {
        private val instance = TextFormatter()

        @JvmStatic
        fun getInstance() = instance
    }
}
