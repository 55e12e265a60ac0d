/*
 * Hands a long-pressed message, found in owner.messages at index holder.b(), to owner's
 * messageActionHandler, and always reports the press as consumed, even with no handler.
 */
package app.chat.messages

import android.view.View
import app.chat.cards.BaseMessageHolder

class MessageLongClickListener(
    val owner: ChatLayoutConfig,
    val holder: BaseMessageHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val adapter = owner
        val viewHolder = holder
        val handler = adapter.messageActionHandler
        if (handler == null) return true
        val message = adapter.messages[viewHolder.b()]
        handler.onMessageLongClick(message)
        return true
    }
}
