/*
 * Handles long presses for either a message holder or a text view, chosen by kind.
 */
package app.chat.cards

import android.widget.TextView

class LongClickHandler(private val target: Any, private val kind: Int) : android.view.View.OnLongClickListener {
    override fun onLongClick(view: android.view.View): Boolean {
        return when (kind) {
            0 -> {
                val holder = target as BaseMessageHolder
                holder.chatFragment?.onMessageLongClicked(holder.message)
                true
            }
            else -> {
                val textView = target as TextView
                // o.a1_2.a is called only when the first line is ellipsized; returning false
                // leaves the press unconsumed.
                if (textView.layout.getEllipsisCount(0) > 0) {
                    o.a1_2.a(textView, textView.text.toString())
                }
                false
            }
        }
    }
}
