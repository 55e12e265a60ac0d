/*
 * Drives a height animation frame by frame: each integer value becomes the view's layout height,
 * and position 0 also triggers adjustChatLayout. While the messages container's S equals 0.0f and
 * the view's measured height differs from targetHeight, the list position is updated with 0.1f and
 * the scroll indicator is hidden.
 */
package chat.ui

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.views.ChatViewHolder
import app.view.ViewUtils

class ExpandAnimationListener(
    private val view: ConstraintLayout,
    private val position: Int,
    private val owner: ChatFragment,
    private val targetHeight: Int,
    private val viewHolder: ChatViewHolder
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val o = owner
        val h = viewHolder // capture field into a local
        val animatedValue = animator.animatedValue
        // animatedValue must be an Int, as ValueAnimator.ofInt produces; any other type throws
        // ClassCastException.
        val height = animatedValue as Int
        val layoutParams = view.layoutParams
        layoutParams.height = height
        // Reassigning layoutParams is what requests a new layout; changing the height field alone
        // does not.
        view.layoutParams = layoutParams
        if (position == 0) o.adjustChatLayout()
        val holder = o.chatViewHolder
        val layoutParams2: ConstraintLayout.LayoutParams =
            holder.messagesContainer.layoutParams as ConstraintLayout.LayoutParams
        if (layoutParams2.S == 0.0f && targetHeight != view.measuredHeight) {
            o.updateListPosition(0.1f)
            ViewUtils.hide(h.scrollIndicator)
        }
    }
}
