/*
 * Clickable link span that underlines its text and colours it with m_2.c(chatFragment.x()), or
 * black when x() is null. A click opens url through LiveChatUtil.openUrl.
 */
package chat.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2

class UrlClickableSpan2(private val url: String, private val chatFragment: ChatFragment) : ClickableSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // super applies the default link colour and underline first. The lines below then override
        // the colour.
        super.updateDrawState(textPaint)
        if (chatFragment.x() != null) {
            textPaint.color = m_2.c(chatFragment.x())
        } else {
            textPaint.color = Color.BLACK
        }
        textPaint.isUnderlineText = true
    }

    override fun onClick(view: View) {
        LiveChatUtil.openUrl(url)
    }
}
