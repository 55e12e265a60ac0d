package app.article

import android.animation.ObjectAnimator
import com.zoho.livechat.android.R
import android.widget.Toast

/** After a vote the question and its buttons fade out and the thanks fade in; a failure is shown as a toast. */
class ArticleEventHandler(private val fragment: ArticleFragment) : kotlinx.coroutines.flow.FlowCollector<ArticleViewModel.Event> {
    override suspend fun emit(value: ArticleViewModel.Event) {
        when (value) {
            is ArticleViewModel.Event.Voted -> {
                fade(fragment.fadeOutView, 0f, 0)
                fade(fragment.secondaryFadeOutView, 0f, 1)
                fade(fragment.thanksFeedbackView, 1f, 2)
            }
            is ArticleViewModel.Event.Failed ->
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.siq_article_failed), Toast.LENGTH_SHORT).show()
        }
    }

    private fun fade(view: android.view.View?, to: Float, kind: Int) {
        view ?: return
        ObjectAnimator.ofFloat(view, "alpha", to).apply {
            duration = 300
            addListener(FeedbackAnimatorListener(fragment, kind))
        }.start()
    }
}
