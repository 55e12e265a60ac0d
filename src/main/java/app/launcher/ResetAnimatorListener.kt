/*
 * When the animation ends, it removes the launcher from the current activity and saves the current
 * screen width and display height. Cancel and repeat do nothing, so a cancelled animation leaves
 * the launcher in place.
 */
package app.launcher

import android.animation.Animator
import globals.ChatGlobals
import lifecycle.ActivityState

class ResetAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        LauncherManager.removeLauncher(ActivityState.currentActivity)
        val screenWidth = ChatGlobals.getScreenWidth()
        val screenHeight = ChatGlobals.getDisplaySize().y.toFloat()
        ChatGlobals.saveScreenWidth(screenWidth)
        ChatGlobals.saveScreenHeight(screenHeight)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
