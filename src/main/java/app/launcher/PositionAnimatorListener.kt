/*
 * Moves the current bubble each frame to the animator's "x" and "y" values, writing them through
 * the container, and calls onEnd once the bubble lands on the target.
 */
package app.launcher

import android.animation.ValueAnimator
import android.widget.FrameLayout

class PositionAnimatorListener(
    private val container: FrameLayout?,
    private val targetY: Int,
    private val targetX: Int,
    private val onEnd: () -> Unit,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val bubble = LauncherManager.getCurrentBubble() ?: return

        bubble.layoutParams?.x = animation.getAnimatedValue("x") as Int
        bubble.layoutParams?.y = animation.getAnimatedValue("y") as Int

        LauncherManager.updateLayout(container, bubble.layoutParams)

        // The match must be exact, so onEnd runs only on a frame that reaches both target
        // coordinates.
        if (bubble.layoutParams?.y == targetY && bubble.layoutParams?.x == targetX) onEnd()
    }
}
