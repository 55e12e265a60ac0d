package articles

import repository.TextViewHolder

internal class ArticlesSearchHelper(private val articlesRepository: TextViewHolder) {
    /**
     * By default nothing is filtered or sorted and archived articles are included.
     */
    suspend fun searchArticles(query: String? = null, departmentId: String? = null, sortBy: String? = null, showArchived: Boolean = true, ): Result<ArticlesData?> {
        return articlesRepository.searchArticles(query, departmentId, sortBy, showArchived)
    }
}
