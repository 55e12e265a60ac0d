/*
 * While a query is active, each emitted resource list makes the view model load more resources,
 * passing the ids of the emitted items and the query. Every emission then sets hasSyncData from
 * whether a sync state currently exists, and refreshes the empty state.
 */
package knowledgebase.ui.articles

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.FlowCollector

internal class ResourceListCollector(private val fragment: ArticlesFragment) : FlowCollector<List<SalesIQResource.Data>> {

    override suspend fun emit(value: List<SalesIQResource.Data>) {
        if (!fragment.currentQuery.isNullOrEmpty()) {
            fragment.viewModel.loadMoreResourcesExcluding(value.map { it.id }, fragment.currentQuery)
        }
        fragment.hasSyncData = fragment.viewModel.syncState.value != null
        fragment.updateEmptyState()
    }
}
