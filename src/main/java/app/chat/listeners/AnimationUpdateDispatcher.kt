/*
 * Passes each frame of a ValueAnimator to one target, with the branch chosen by the integer kind
 * fixed at construction. Each branch casts target to the type it expects, so a mismatched pair
 * throws ClassCastException on the first frame. The branches move a window-attached layout, fade
 * an image or an overlay, push progress into a callback, or advance an animated drawable.
 */
package app.chat.listeners

import android.animation.ValueAnimator
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import app.launcher.LauncherManager
import drawables.AnimatedDrawable
import search.SearchController

class AnimationUpdateDispatcher(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val view = target as FrameLayout
                val layoutParams = view.layoutParams
                if (layoutParams is WindowManager.LayoutParams) {
                    // Reads the per-property values named "x" and "y", so the animator must carry
                    // value holders under those names with Int values; a view whose params are not
                    // window layout params is left in place.
                    layoutParams.x = animation.getAnimatedValue("x") as Int
                    layoutParams.y = animation.getAnimatedValue("y") as Int
                    LauncherManager.updateLayout(view, layoutParams)
                }
                return
            }
            3 -> {
                val opacity = animation.animatedValue as Float
                val logo = target as ImageView
                val d = logo.drawable
                // Maps the 0 to 1 fraction onto alpha 0 to 255 by truncation, so 0.5 gives 127; a
                // null drawable is skipped but is still set back on the view.
                d?.alpha = (opacity * 255).toInt()
                logo.setImageDrawable(d)
                return
            }
            2 -> {
                val f = animation.animatedValue as Float
                (target as SearchController).overlayView.setAlpha(f)
                return
            }
            0 -> {
                val f: Float = animation.animatedValue as Float
                val callback = target as IndexedCallback
                // Stores the progress before invalidating, so the redraw of the callback's bounds
                // reads the new value.
                callback.progress = f
                callback.invalidate(callback.bounds)
                return
            }
            else -> {
                val drawable = target as AnimatedDrawable
                // A render mode of 0 is handled like 1; mode 2 redraws the whole drawable
                var i = drawable.renderMode
                if (i == 0) i = 1
                if (i == 2) {
                    drawable.invalidateSelf()
                } else {
                    val layer = drawable.rootLayer
                    // If there is no root layer, this frame does nothing.
                    layer?.setProgress(drawable.progressAnimator.currentProgress())
                }
                return
            }
        }
    }
}
