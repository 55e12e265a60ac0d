/*
 * Animator listener that, once the animation ends, sets the layout height to wrap content,
 * refreshes the message view through ChatFragment, and in mode 0 notifies the host; start, cancel
 * and repeat do nothing.
 */
package chat.ui

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import viewholder.ChatViewHolder

class LayoutCollapseListener(
    private val layout: ConstraintLayout,
    private val mode: Int,
    private val host: ChatFragment,
    private val message: Message,
    private val holder: ChatViewHolder
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // -2 is WRAP_CONTENT
        layout.getLayoutParams().height = -2
        // requestLayout is needed for the changed height to be measured again.
        layout.requestLayout()
        ChatFragment.refreshMessageView(message, holder)
        if (mode == 0) {
            host.onLayoutAnimationEnd()
        }
    }
}
