/*
 * When an animation ends, hides one part of a launcher item, leaves it at the given final value,
 * and clears LauncherManager.suppressed. Type 0 acts on dismissLayout and any other type on
 * popupView.
 */
package app.launcher

import android.animation.Animator
import android.view.View

class TransitionAnimatorListener(
    boxViewLayout: LauncherItem,
    targetAlpha: Float,
    type: Int
) : Animator.AnimatorListener {

    private val launcher: LauncherItem? = boxViewLayout
    private val targetValue: Float = targetAlpha
    private val type: Int = type

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // targetValue becomes translationY for type 0 and alpha for any other type.
        when (type) {
            0 -> {
                launcher?.dismissLayout?.visibility = View.GONE
                launcher?.dismissLayout?.translationY = targetValue
                LauncherManager.suppressed = false
            }
            else -> {
                launcher?.popupView?.visibility = View.GONE
                launcher?.popupView?.alpha = targetValue
                LauncherManager.suppressed = false
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
