package viewmodels

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import knowledgebase.ui.articles.ArticlesFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Puts the help centre's content into the list. Kind 10 is the
 * articles list's content; while a query is searched on the service its results stay shown.
 */
internal class ContentCollector(private val fragment: ArticlesFragment, private val kind: Int) : FlowCollector<List<SalesIQResource>?> {
    override suspend fun emit(value: List<SalesIQResource>?) {
        if (kind != 10 || value == null) return
        val departments = value.any { it is SalesIQResource.Department }
        fragment.resourcesAdapter.departmentsOnly = departments
        if (fragment.currentQuery.isNullOrEmpty() || departments) fragment.refreshSearch()
    }
}
