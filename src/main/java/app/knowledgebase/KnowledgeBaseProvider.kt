/*
 * Holds the knowledge-base objects as lazily built singletons, each produced by a ServiceSupplier
 * of a given kind. Every wrapper is built over service, so the first read of any wrapper also
 * builds the shared ArticlesRepository. Settings getters catch config-store failures and fall back
 * to false, null or an empty list.
 */
package app.knowledgebase

import dispatchers.AppDispatchers
import app.extensions.orFalse
import app.repository.ArticlesRepository
import util.toResult
import app.sort.ItemComparator
import articles.ArticlesSettings
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import kotlinx.coroutines.launch

object KnowledgeBaseProvider {

    /**
     * Kind 1 yields an ArticlesCacheClearer, which clearCacheCoroutine casts it to.
     */
    val articleRepositoryLazy = lazy(ServiceSupplier.articleRepository)

    /**
     * Kind 3 yields an ArticlesFetcher, which both fetch coroutines cast it to.
     */
    val articleDetailsRepositoryLazy = lazy(ServiceSupplier.departmentRepository)

    // Created at startup but never read
    private val articleInteractorLazy = lazy(ServiceSupplier.articleDetailsRepository)

    val configRepositoryLazy = lazy(ServiceSupplier.configRepository)

    val serviceLazy = lazy(ServiceSupplier.knowledgeBaseService)

    val service: ArticlesRepository
        get() = serviceLazy.value as ArticlesRepository

    private val settings: ArticlesSettings
        get() = configRepositoryLazy.value as ArticlesSettings

    val isAvailable: Boolean
        get() {
            val repository = settings.articlesRepository
            return kotlin.runCatching {
                repository.configStore.isKnowledgeBaseEnabled()
            }.toResult().value.orFalse()
        }

    val languageCode: String?
        get() {
            val repository = settings.articlesRepository
            return kotlin.runCatching {
                repository.configStore.languageCode()
            }.toResult().value
        }

    val departments
        get() :List<ResourceDepartment>{
            val repository = settings.articlesRepository
            val departments = kotlin.runCatching {
                val departments = repository.configStore.departments()
                departments.map {
                        department -> ResourceDepartment(department.id,department.name)
                }
            }.toResult().value
            // A failed read gives an empty list. The result is rebuilt and sorted with
            // ItemComparator(28) on every access, not cached.
            return (departments ?: emptyList()).sortedWith(ItemComparator(28))
        }

    /**
     * Launches on AppDispatchers.scope and returns at once. The Resource reaches action only when
     * the fetch produces a value.
     */
    fun fetchResource(action: ChangeWithdrawPasswordCallbackFactory, articleId: String?) {
        AppDispatchers.scope.launch {
            fetchResourceCoroutine(articleId, action)
        }
    }

}
