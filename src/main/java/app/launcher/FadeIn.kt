/*
 * After suspending for 100 ms, fades the item's overlay in over 150 ms. At the end, the listener
 * pins the alpha to 1 and clears suppression.
 */
package app.launcher

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import kotlinx.coroutines.delay

suspend fun fadeIn(boxViewLayout: LauncherItem) {

    delay(100)
    val animator = ObjectAnimator.ofFloat(boxViewLayout.overlayView, "alpha", 0f, 1f).apply {
        duration = 150L
        interpolator = DecelerateInterpolator()
        addListener(SwitchAnimatorListener(boxViewLayout, 0))
    }
    animator.start()
}
