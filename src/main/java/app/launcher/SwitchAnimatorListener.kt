/*
 * Runs a follow-up step when an animation ends, chosen by type. Type 0 forces a launcher item's
 * overlay fully opaque and clears LauncherManager.suppressed. Any other type starts a card
 * holder's animator, chaining one animation onto the next.
 */
package app.launcher

import android.animation.Animator
import app.chat.cards.CardHolder

class SwitchAnimatorListener(target: Any, type: Int) : Animator.AnimatorListener {
    private val type: Int
    private val target: Any

    init {
        this.target = target
        this.type = type
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // target is cast without a check, so type must match the object passed in, or the cast
        // throws ClassCastException.
        when (this.type) {
            0 -> {
                val bx = this.target as LauncherItem
                bx.overlayView?.alpha = 1f
                LauncherManager.suppressed = false
                return
            }

            else -> {
                (target as CardHolder).animator.start()
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
