package knowledgebase.ui.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleBaseFragment
import app.article.ArticleFragment
import app.chat.list.ResourceAdapter
import articles.ResourceClickListener
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The help centre's list (the members KnowledgeBaseHostFragment and the collectors of this
 * package use): a search field over the
 * departments, or a department's categories and articles. A tapped article opens in [ArticleFragment]
 * in the host's content, a category or department lists its own articles.
 */
internal class ArticlesFragment : ArticleBaseFragment() {
    val viewModel: ArticlesViewModel by viewModels { TabResourceLambda(this, 0)() as ViewModelProvider.Factory }

    val resourcesAdapter = ResourceAdapter(ResourceClickListener { onResourceClicked(it) })

    /** The debounced search of the text typed last. */
    var searchJob: Job? = null
    var resourceJob: Job? = null
    var resumeJob: Job? = null
    var contentLifecycleJob: Job? = null

    /** The query searched now (null or empty: none). */
    var currentQuery: String? = null

    /** Set to drop the next query (the text restored with the view is no new search). */
    var suppressSearch = false
    var isRestoring = false
    val minQueryLength = 2

    var isSynced = false
    var hasSyncData = false

    private lateinit var searchView: EditText
    private lateinit var progressView: ProgressBar
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        searchView = EditText(context).apply { id = R.id.siq_articles_search; setHint(R.string.siq_articles_search_hint) }
        progressView = ProgressBar(context)
        emptyView = TextView(context).apply { setText(R.string.siq_articles_empty); visibility = View.GONE }
        val list = RecyclerView(context).apply {
            id = R.id.siq_articles_list
            layoutManager = LinearLayoutManager(context)
            adapter = resourcesAdapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchView)
            addView(progressView)
            addView(emptyView)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isRestoring = savedInstanceState != null
        suppressSearch = isRestoring
        searchView.doAfterTextChanged { text ->
            searchJob?.cancel()
            searchJob = viewLifecycleOwner.lifecycleScope.launch { handleSearchQuery(text?.toString(), this@ArticlesFragment) }
        }
        viewLifecycleOwner.lifecycleScope.launch { collectSync(this@ArticlesFragment) }
        // The list's content shows while the view is resumed (contentLifecycleJob is the searches' own).
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) { collectContent(this@ArticlesFragment) } }
        if (viewModel.contentState.value == null) {
            updateSyncState(true)
            viewModel.load()
        } else {
            refreshSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restoring is over once the screen is back: the next query typed is searched.
        isRestoring = false
    }

    /** Searching among the departments shown is done here; articles are searched on the service. */
    fun isLocalSearch(): Boolean = resourcesAdapter.departmentsOnly

    fun showFilteredResources(departments: List<SalesIQResource.Department>) {
        resourcesAdapter.allResources = departments
        resourcesAdapter.applyFilters(true)
        updateEmptyState()
    }

    /** Shows the list's content again (no search results). */
    fun refreshSearch() {
        resourcesAdapter.allResources = viewModel.contentState.value.orEmpty()
        resourcesAdapter.applyFilters(false)
        updateEmptyState()
    }

    fun clearSearch() {
        currentQuery = null
        searchView.setText("")
        refreshSearch()
    }

    fun refreshUi() {
        updateEmptyState()
    }

    fun updateSyncState(syncing: Boolean) {
        progressView.visibility = if (syncing) View.VISIBLE else View.GONE
    }

    /** The empty text shows once the service answered and nothing is listed. */
    fun updateEmptyState() {
        emptyView.visibility = if (hasSyncData && resourcesAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun onResourceClicked(resource: SalesIQResource) {
        when (resource) {
            is SalesIQResource.Data -> parentFragmentManager.commit {
                replace(R.id.layout_content, ArticleFragment().apply { arguments = bundleOf(ArticleFragment.ARTICLE_ID to resource.id) })
                addToBackStack(null)
            }
            is SalesIQResource.Category -> viewModel.load(category = resource.id)
            is SalesIQResource.Department -> viewModel.load(resource.id)
            else -> Unit
        }
    }
}

/** Shows the service's search results for the current query while it is searched (a local search shows its own). */
internal suspend fun observeResources(fragment: ArticlesFragment) {
    fragment.viewModel.resourcesFlow.collect { found ->
        if (fragment.currentQuery.isNullOrEmpty() || fragment.isLocalSearch()) return@collect
        fragment.resourcesAdapter.allResources = found
        fragment.resourcesAdapter.applyFilters(true)
        fragment.updateEmptyState()
    }
}
