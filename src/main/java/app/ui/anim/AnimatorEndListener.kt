/*
 * Runs follow-up work when an animation ends, for one of two targets chosen by which constructor
 * built the listener. For a ChangeWithdrawPasswordScopeUpdater it resets the target view's
 * horizontal offset and starts another animation with the stored amount and flag. For an
 * ArticleFragment it writes the formatted amount into the first or second count view. It then
 * waits one second, fades out both feedback views and fades in the thanks view, each over 200 ms.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.article.ArticleFragment
import app.article.FeedbackAnimatorListener

class AnimatorEndListener : AnimatorListenerAdapter {
    /**
     * Set to 0 by the ChangeWithdrawPasswordScopeUpdater constructor and to 1 by the
     * ArticleFragment one, and onAnimationEnd casts target according to it.
     */
    val kind: Int
    val target: Any
    val showFirst: Boolean
    val amount: Int

    // 构造函数1：参数为 ChangeWithdrawPasswordScopeUpdater、Boolean、Int
    public constructor(target: ChangeWithdrawPasswordScopeUpdater, showFirst: Boolean, amount: Int) {
        this.kind = 0
        this.target = target
        this.showFirst = showFirst
        this.amount = amount
    }

    // 构造函数2：参数为 Boolean、ArticleFragment、Int
    public constructor(showFirst: Boolean, target: ArticleFragment, amount: Int) {
        this.kind = 1
        this.target = target
        this.showFirst = showFirst
        this.amount = amount
    }

    public override fun onAnimationEnd(animation: Animator) {
        // Any kind other than 0 takes the fragment branch, so its cast depends on the constructor
        // having set kind and target together.
        when (kind) {
            0 -> {
                val adapter = target as ChangeWithdrawPasswordScopeUpdater
                // Resetting translationX before restarting means the next animation begins from
                // the view's resting horizontal position.
                adapter.targetView.translationX = 0.0f
                adapter.startAnimation(0.0f, amount, showFirst)
            }
            else -> {
                super.onAnimationEnd(animation)
                val fragment = target as ArticleFragment
                if (showFirst) {
                    fragment.firstCountView().setText(fragment.countFormat().format(amount))
                } else {
                    fragment.secondCountView().setText(fragment.countFormat().format(amount))
                }

                val setBCAnim = ObjectAnimator.ofFloat(fragment.firstFeedbackView, "alpha", 0f)
                setBCAnim.duration = 200L
                setBCAnim.interpolator = LinearInterpolator()
                // Each fade gets its own FeedbackAnimatorListener with a distinct index of 0, 1 or
                // 2.
                setBCAnim.addListener(FeedbackAnimatorListener(fragment, 0))

                val setPraaAnim = ObjectAnimator.ofFloat(fragment.secondFeedbackView, "alpha", 0f)
                setPraaAnim.duration = 200L
                setPraaAnim.interpolator = LinearInterpolator()
                setPraaAnim.addListener(FeedbackAnimatorListener(fragment, 1))

                val thanksAnim = ObjectAnimator.ofFloat(fragment.thanksFeedbackView, "alpha", 1f)
                thanksAnim.duration = 200L
                thanksAnim.interpolator = LinearInterpolator()
                thanksAnim.addListener(FeedbackAnimatorListener(fragment, 2))

                // with() makes the three fades start together and after(1000L) delays them, so
                // they begin one second after start and finish about 1.2 s in.
                val animatorSet = AnimatorSet()
                animatorSet.play(setBCAnim)
                    .with(setPraaAnim)
                    .with(thanksAnim)
                    .after(1000L)
                animatorSet.start()
            }
        }
    }
}
