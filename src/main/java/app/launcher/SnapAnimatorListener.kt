/*
 * When a snap animation ends, clamps the current bubble inside the screen, writes the clamped
 * params to the view, and saves the position. The saved y is rescaled from the usable height to
 * the full display height. Start, repeat and cancel events are ignored, and nothing happens if no
 * bubble or params exist.
 */
package app.launcher

import android.animation.Animator
import android.content.res.Configuration
import android.widget.FrameLayout
import globals.ChatGlobals.getDisplaySize
import globals.ChatGlobals.getStatusBarHeight
import globals.ChatGlobals.setLauncherX as saveLauncherX
import globals.ChatGlobals.setLauncherY as saveLauncherY

class SnapAnimatorListener(
    private val margin: Int,
    private val padding: Int,
    private val view: FrameLayout,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val bubble = LauncherManager.getCurrentBubble() ?: return
        if (bubble.layoutParams == null) return

        val orientation =
            LauncherManager.application.resources.configuration.orientation
        val displayHeight = getDisplaySize().y.toFloat()
        // Example, portrait: screenHeight 2000, margin 100 and padding 50 give 2000 - 100 - 100 =
        // 1800. Landscape also subtracts the status bar height.
        val usableScreenHeight =
            LauncherManager.screenHeight -
                margin -
                (padding * 2) -
                (
                    if (orientation ==
                        Configuration.ORIENTATION_LANDSCAPE
                    )
                        getStatusBarHeight()
                    else 0
                    )

        // Keep the bubble inside the visible area
        bubble.layoutParams!!.x =
            if (LauncherManager.screenWidth - view.measuredWidth > bubble.layoutParams!!.x) {
                bubble.layoutParams!!.x
            } else {
                LauncherManager.screenWidth - view.measuredWidth
            }
        // y is capped at the usable height and floored at 0.
        bubble.layoutParams!!.y =
            (
                if (usableScreenHeight > bubble.layoutParams!!.y) {
                    bubble.layoutParams!!.y
                } else {
                    usableScreenHeight
                }
                ).coerceAtLeast(0)

        LauncherManager.updateLayout(view, bubble.layoutParams)

        // The left edge is floored only in the saved value, so the layout can still hold a
        // negative x.
        val snapX = bubble.layoutParams!!.x.let { if (it < 0) 0 else it }
        // Example: y 1900 is clamped to 1800, and with a display height of 2000 the ratio is 2000
        // / 1800, so the saved y is 2000.
        val positionRatio = displayHeight / usableScreenHeight
        val snapY =
            (bubble.layoutParams!!.y * positionRatio).toInt().coerceAtLeast(0)

        saveLauncherX(snapX)
        saveLauncherY(snapY.toFloat())
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}
}
