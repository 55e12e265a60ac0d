/*
 * Forwards article searches to the repository unchanged. With the defaults, the search is
 * unfiltered and unsorted and includes archived articles.
 */
package articles

import app.repository.ArticlesRepository

internal class ArticlesSearchHelper(private val articlesRepository: ArticlesRepository) {
    suspend fun searchArticles(query: String? = null, departmentId: String? = null, sortBy: String? = null, showArchived: Boolean = true, ): Result<ArticlesData?> {
        return articlesRepository.searchArticles(query, departmentId, sortBy, showArchived)
    }
}
