/*
 * Chains the read-receipt animation on its owner. In any mode other than 0, the end of the current
 * animator starts a 250 ms value animation from 0.15 to 1.0 that drives ViewUpdateListener mode 1
 * and ends with a mode-0 listener. Mode 0 sets the read icon fully opaque, sets the accessibility
 * text and clears all three of the owner's animator fields.
 */
package app.chat.cards

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageView
import animation.ViewUpdateListener

internal class ReadAnimationListener(
    private val owner: BaseMessageHolder,
    private val imageView: ImageView?,
    private val mode: Int
) : android.animation.AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: android.animation.Animator) {
        when (mode) {
            0 -> {
                (owner.readIcon.value as Drawable).alpha = 255
                imageView?.contentDescription = "Message read"
                // Nulling these after the final step means the owner holds no finished animators.
                owner.fadeAnimator = null
                owner.progressAnimator = null
                owner.pendingAnimator = null
            }
            else -> {
                owner.progressAnimator = ValueAnimator.ofFloat(0.15f, 1.0f)
                owner.progressAnimator?.duration = 250L
                owner.progressAnimator?.addUpdateListener(
                    ViewUpdateListener(
                        owner,
                        imageView,
                        1
                    )
                )
                // A fresh mode-0 listener makes this animation the last step of the chain.
                owner.progressAnimator?.addListener(ReadAnimationListener(owner, imageView, 0))
                owner.progressAnimator?.start()
            }
        }
    }
}
