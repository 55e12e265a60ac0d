/*
 * Empties the article, resource, department and details caches from CacheStoreFactory, then asks
 * the repository service to clear its own cache.
 */
package app.knowledgebase

import app.cache.CacheStoreFactory
import articles.ArticlesCacheClearer

suspend fun clearCacheCoroutine() {
    val repo = (KnowledgeBaseProvider.articleRepositoryLazy.value as ArticlesCacheClearer).articlesRepository
    val cache = CacheStoreFactory.get()
    cache.articleCache.clear()
    cache.resourceCache.clear()
    cache.departmentCache.clear()
    cache.detailsCache.clear()
    repo.service.clearCache()
}
