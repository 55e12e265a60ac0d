package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ArticlesRepository
import articles.ArticlesSearchHelper
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import entities.HeaderCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The help centre's list: departments, categories and articles from the chat service, and article
 * searches. (The SDK's view model is missing from the first commit: only what ArticlesFragment and
 * its collectors use.) [departmentId] keeps the list to one department.
 */
class ArticlesViewModel(application: Application, private var departmentId: String?) : AndroidViewModel(application) {
    /** Whether the list is in step with the service, and whether that gave anything to show. */
    class DataSync(val isSynced: Boolean?, val gotData: Boolean)

    private val repository = ArticlesRepository(application)

    /** What the list shows: the departments, or a department's categories and articles. */
    val contentState = MutableStateFlow<List<SalesIQResource>?>(null)

    /** The articles the current search found on the service. */
    val resourcesFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())

    val syncState = MutableStateFlow<DataSync?>(null)

    /** The articles already fetched whose titles hold the query (null before any search). */
    var articleResults: MutableList<SalesIQResource.Data>? = null

    private val departments = MutableStateFlow<List<SalesIQResource.Department>?>(null)

    private var query: String? = null

    fun departments(): StateFlow<List<SalesIQResource.Department>?> = departments

    /**
     * Loads the list: the departments when there are several and none is chosen, else the chosen
     * department's categories and articles ([category] keeps to one category's articles).
     */
    fun load(departmentId: String? = this.departmentId, category: String? = null) {
        this.departmentId = departmentId
        viewModelScope.launch(Dispatchers.IO) {
            val result = runCatching {
                repository.getResourceDepartmentIds()
                val known = repository.getDataSource().getDao().departments.values.map { SalesIQResource.Department(it.id, it.name) }
                departments.value = known
                if (departmentId == null && known.size > 1) {
                    listOf(SalesIQResource.ItemHeader(HeaderCategory.Department)) + known
                } else {
                    val found = repository.searchArticles(null, departmentId, null, false).getOrThrow()?.articles.orEmpty()
                    val shown = found.filter { category == null || it.category == category }
                    val categories = if (category != null) emptyList() else found.filter { it.category != null }.groupBy { it.category!! }
                        .map { (name, inIt) -> SalesIQResource.Category(name, name, inIt.size, 0, 0) }
                    (if (categories.isEmpty()) emptyList() else listOf(SalesIQResource.ItemHeader(HeaderCategory.Category)) + categories) +
                        listOf(SalesIQResource.ItemHeader(HeaderCategory.Resource)) + shown.map { data(it) }
                }
            }
            result.onSuccess { contentState.value = it }
            syncState.value = DataSync(result.isSuccess, result.getOrNull()?.any { it !is SalesIQResource.ItemHeader } == true)
        }
    }

    /** Keeps the articles already fetched whose titles hold [query]. */
    fun searchArticles(query: String) {
        articleResults = repository.getDataSource().getDao().articles.values
            .filter { it.title.contains(query, true) }.map { data(it) }.toMutableList()
    }

    /** Remembers the query and where it searches ([local]: among the departments shown). */
    fun updateQuery(query: String?, local: Boolean, kind: Int) {
        this.query = query
    }

    /** Searches the service's articles (of the chosen department) for [query]. */
    fun searchResources(query: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val found = ArticlesSearchHelper(repository).searchArticles(query, departmentId, null, false)
            if (this@ArticlesViewModel.query == query) found.onSuccess { result -> resourcesFlow.value = result?.articles.orEmpty().map { data(it) } }
                .onFailure { syncState.value = DataSync(false, false) }
        }
    }

    /** The service answers a search in one page, so there is never a next one to load. */
    fun hasNextPage(): Boolean = false

    /** Loads the next page of [query]'s results, leaving out [ids]; the service has none (see [hasNextPage]). */
    fun loadMoreResourcesExcluding(ids: List<String>, query: String?) {}

    fun resetSearchData() {
        query = null
        resourcesFlow.value = emptyList()
    }

    private fun data(article: ArticlesRepository.Article) =
        SalesIQResource.Data(article.id, article.title, article.departmentId, article.category,
            SalesIQResource.Stats(article.viewed, article.liked, article.disliked))
}
