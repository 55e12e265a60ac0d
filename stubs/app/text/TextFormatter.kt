// Stands in for the live-chat SDK's (Mobilisten) message-text formatter (only the member the image
// viewer calls): the chat's names and messages carry HTML entities, which it turns into text.
package app.text

import com.zoho.livechat.android.utils.LiveChatUtil

class TextFormatter private constructor() {
    /** [text] with its HTML entities and tags turned into text ("" for none). */
    fun format(text: String?, links: Any?, escaped: Boolean): CharSequence = LiveChatUtil.unescapeHtml(text).orEmpty()

    companion object {
        private val instance = TextFormatter()

        @JvmStatic
        fun getInstance() = instance
    }
}
