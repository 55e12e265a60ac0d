/*
 * Fetches one article by id through the details repository, then reports the outcome on the main
 * dispatcher. Success refreshes departments through the callback, and failure passes the
 * ResultError to the error handler.
 */
package app.knowledgebase

import app.errors.ErrorHandler
import app.jalrivel.SwitchFunction0
import app.result.ResultError
import articles.ArticlesFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchArticleCoroutine(articleId: String, callback: SwitchFunction0, errorHandler: ErrorHandler) {
    val repo = (KnowledgeBaseProvider.articleDetailsRepositoryLazy.value as ArticlesFetcher).articlesRepository
    val result = repo.fetchArticleById(articleId)
    if (result.isSuccess) {
        // A successful result must carry its flag
        result.value as Boolean
        // The fetch runs in the caller's context, and only the delivery of the outcome moves to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            updateDepartments(callback)
        }
    }
    // A result is either successful or not, so exactly one of the two blocks runs.
    if (!result.isSuccess) {
        val error = result.error as ResultError
        withContext(Dispatchers.Main) {
            reportError(errorHandler, error)
        }
    }
}
