/*
 * Reads articles from the repository's data source as paging data, filtered by query, department
 * and archive flag, and looks up single articles by id. fetchArticles first collects the
 * knowledge-base switch, the resource department ids and a recently-viewed limit from the config
 * store. It then runs the DAO query and maps the rows through toArticles.
 */
package articles

import androidx.paging.PagingData
import app.result.Result
import util.KeyNames
import preferences.PreferenceKey
import app.repository.ArticlesRepository
import util.toResult

internal class ArticlesFetcher(private val articlesRepository: ArticlesRepository) {
    fun fetchArticles(query: String?, departmentId: String?, includeArchived: Boolean): Result<PagingData<DepartmentAndArticleEntity>> {
        val dataSource = articlesRepository.getDataSource()
        // The DAO receives the negation of isKnowledgeBaseEnabled.
        val isKnowledgeBaseDisabled = !articlesRepository.getConfigStore().isKnowledgeBaseEnabled()
        val resourceDepartmentIds = articlesRepository.getResourceDepartmentIds()
        val configStore = articlesRepository.getConfigStore()
        val limitKey = KeyNames.getKey(PreferenceKey.KnowledgeBaseRecentlyViewedLimit)
        // Falls back to 5 when no preferences are stored for the key
        val limit = runCatching {
            configStore.getPreferences(limitKey)?.getInt(limitKey, 5) ?: 5
        }.toResult().data!!
        return runCatching {
            // runCatching catches exceptions thrown by the DAO, and toResult converts them, so
            // they are not thrown to the caller.
            dataSource.getDao().getAllArticles(query, departmentId, includeArchived, isKnowledgeBaseDisabled, resourceDepartmentIds, limit)
        }.toResult().map { toArticles(it, articlesRepository) }
    }

    fun fetchArticleById(articleId: String): Result<DepartmentAndArticleEntity?> {
        return articlesRepository.getDataSource().getArticle(articleId).map { toArticle(it, articlesRepository) }
    }
}
