/*
 * Returns a child view of root, chosen by kind, each time it is invoked.
 */
package app.chat.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.utils.g_2

class ChildViewProvider(private val kind: Int, private val root: View, private val holder: BaseMessageHolder) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // When the id is missing, kind 0 builds a new ConstraintLayout on the holder's
            // context; kind 1 also attaches a ChatActionClickListener; other kinds may return
            // null.
            0 -> root.findViewById<ConstraintLayout>(2131362470) ?: ConstraintLayout(holder.context)
            1 -> root.findViewById<ImageView>(R.id.img_button_downvote).apply { setOnClickListener(ChatActionClickListener(holder, 4)) }
            else -> root.findViewById<TextView>(R.id.textCalendarMsg)?.apply { movementMethod = g_2.a() }
        }
    }
}
