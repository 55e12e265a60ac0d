/*
 * Keeps one shared repository per process that forwards feed and article operations to a DAO taken
 * from GsonHolder. Every operation runs inside runCatching, so an exception thrown by the DAO is
 * caught and handed to toResult instead of reaching the caller.
 */
package app.reader

import app.database.GsonHolder
import app.feed.FeedSource
import app.storage.ArticleDao
import app.util.toResult

class ArticleRepository {
    companion object {
        val lock = Object()
        private var instance: ArticleRepository? = null

        /**
         * The outer null check skips locking once the instance exists. The inner check under lock
         * stops two racing threads from each creating a repository.
         */
        fun getInstance(context: android.content.Context): ArticleRepository {
            return instance ?: synchronized(lock) {
                instance ?: ArticleRepository().also { instance = it }
            }
        }
    }
    /**
     * Kotlin's lazy is synchronized by default, so the DAO is fetched once, on the first getDao
     * call.
     */
    private val daoLazy = lazy { GsonHolder.getInstance().articleDao() }
    fun getDao(): ArticleDao = daoLazy.value
    suspend fun saveFeed(feedId: String, feed: FeedSource) = runCatching { getDao().upsertFeed(feedId, feed) }.toResult()
    suspend fun saveArticles(feedId: String, title: String, isLlmSummary: Boolean, articles: ArrayList<ArticleRow>) = runCatching { getDao().upsertArticles(feedId, title, isLlmSummary, articles) }.toResult()
    suspend fun deleteOlderThan(feedId: String, deleteFiltered: Long) = runCatching { getDao().deleteOlderThan(feedId, deleteFiltered) }.toResult()
    /**
     * This is not a suspend function, so the DAO lookup runs on the calling thread.
     */
    fun getArticle(articleId: String) = runCatching { getDao().getArticle(articleId) }.toResult()
    suspend fun updateTitle(id: String, rename: String) = runCatching { getDao().updateTitle(id, rename) }.toResult()
    suspend fun touchEntry(id: String, timestamp: Long) = runCatching { getDao().touchEntry(id, timestamp) }.toResult()
    /**
     * The DAO takes isLlmSummary before inserts, the reverse of this method's parameter order.
     */
    suspend fun updateArticles(feedId: String, title: String, inserts: List<InsertAction>, isLlmSummary: Boolean) = runCatching { getDao().updateArticles(feedId, title, isLlmSummary, inserts) }.toResult()
    suspend fun syncAccount(targetFeedId: List<String>, flag: Boolean) = runCatching { getDao().syncAccount(targetFeedId, flag) }.toResult()
    suspend fun deleteArticle(articleId: String) = runCatching { getDao().deleteArticle(articleId) }.toResult()
    /**
     * Articles are cleared before feeds. If clearArticles throws, clearFeeds is skipped and that
     * failure is what gets returned.
     */
    suspend fun clearCache() = runCatching { getDao().clearArticles(); getDao().clearFeeds() }.toResult()
}
