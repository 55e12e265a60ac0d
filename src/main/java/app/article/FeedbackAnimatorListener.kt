/*
 * Drives visibility changes of the fragment's feedback views from animation callbacks, choosing
 * the action by the kind given at construction.
 */
package app.article

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

// kind 0 and 1 hide a view once its animation ends, kind 2 reveals the thanks view as its animation starts
class FeedbackAnimatorListener(
        private val fragment: ArticleFragment,
        private val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                // Non-null asserted, so the fragment must have set fadeOutView before this
                // animation ends, or this throws.
                fragment.fadeOutView!!.visibility = View.GONE
            }
            1 -> {
                super.onAnimationEnd(animation)
                fragment.secondaryFadeOutView!!.visibility = View.GONE
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> {
                super.onAnimationStart(animation)
                fragment.thanksFeedbackView.visibility = View.VISIBLE
                // The thanks view becomes visible but stays unseen until its alpha is raised.
                fragment.thanksFeedbackView.alpha = 0.0f
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
