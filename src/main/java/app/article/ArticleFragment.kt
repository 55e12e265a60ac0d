package app.article

import android.os.Bundle
import com.zoho.livechat.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A help-centre article: its title, its content in a web view and a "was this helpful?" vote.
 * It has the members app/article's classes use. The article id comes in the argument [ARTICLE_ID].
 */
class ArticleFragment : ArticleBaseFragment() {
    val articleViewModel: ArticleViewModel by viewModels()

    lateinit var titleView: TextView

    lateinit var webView: WebView

    /** The vote question, faded out after a vote. */
    var fadeOutView: View? = null

    /** The vote buttons, faded out after a vote. */
    var secondaryFadeOutView: View? = null

    /** The thanks shown after a vote. */
    lateinit var thanksFeedbackView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleView = TextView(context)
        webView = WebView(context)
        fadeOutView = TextView(context).apply { setText(R.string.siq_article_helpful) }
        secondaryFadeOutView = LinearLayout(context).apply {
            addView(Button(context).apply {
                id = R.id.siq_article_like
                setText(R.string.siq_article_yes)
                setOnClickListener { articleViewModel.vote(true) }
            })
            addView(Button(context).apply {
                id = R.id.siq_article_dislike
                setText(R.string.siq_article_no)
                setOnClickListener { articleViewModel.vote(false) }
            })
        }
        thanksFeedbackView = TextView(context).apply {
            setText(R.string.siq_article_thanks)
            visibility = View.GONE
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(fadeOutView)
            addView(secondaryFadeOutView)
            addView(thanksFeedbackView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView.webViewClient = ArticleWebViewClient(this)
        viewLifecycleOwner.lifecycleScope.launch { LifecycleFlowLauncher(this@ArticleFragment).launch() }
        viewLifecycleOwner.lifecycleScope.launch { ArticleEventCollector(this@ArticleFragment).collectEvents() }
        if (savedInstanceState == null) requireArguments().getString(ARTICLE_ID)?.let { articleViewModel.load(it) }
    }

    companion object {
        const val ARTICLE_ID = "article_id"
    }
}
