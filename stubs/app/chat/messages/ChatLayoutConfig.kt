// Stands in for the live-chat SDK's (Mobilisten) chat layout helper: the state an input card keeps of
// what the visitor typed, and how a card shows its message's text (only the members the built cards call).
package app.chat.messages

import android.widget.TextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.Hashtable

class ChatLayoutConfig {
    /** The card's typed answer, under "value"; null when nothing is typed (or it was sent). */
    @JvmField
    var inputValues: Hashtable<*, *>? = null

    companion object {
        /** Shows [content], the text of [message], in [view]. */
        @JvmStatic
        fun setMessageText(view: TextView, content: String?, message: Message, leftAligned: Boolean, notLast: Boolean) {
            view.text = content
        }
    }
}
