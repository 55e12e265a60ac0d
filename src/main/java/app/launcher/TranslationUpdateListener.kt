/*
 * Each frame sets the bubble's translationY to the animated float minus startY plus the bottom
 * padding. For example, a value of 300, startY 100 and padding 40 give 240. Frames with no bubble
 * layout are skipped.
 */
package app.launcher

import android.animation.ValueAnimator

class TranslationUpdateListener(private val state: ActivityBubble, private val startY: Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val bubbleView = state.bubbleLayout ?: return
        bubbleView.translationY =
            animator.animatedValue as Float - startY + LauncherManager.bottomPaddingPx
    }
}
