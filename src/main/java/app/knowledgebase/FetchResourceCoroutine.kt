/*
 * Loads one knowledge-base resource by article id through the details repository's service. It
 * wraps the fetched value with the repository in a ResultMapper, converts it through n_2.n and
 * passes the Resource to the callback. The type is fixed to c_2.Articles, so the Articles branch
 * is the one taken.
 */
package app.knowledgebase

import Be.n_2
import app.repository.ResultMapper
import articles.ArticlesFetcher
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.c_2

suspend fun fetchResourceCoroutine(articleId: String?, callback: ChangeWithdrawPasswordCallbackFactory) {
    val type = c_2.Articles
    when (type) {
        c_2.Articles -> {
            // If the id is null or the fetch yields no value, the function returns without calling
            // the callback.
            if (articleId != null) {
                val repo = (KnowledgeBaseProvider.articleDetailsRepositoryLazy.value as ArticlesFetcher).articlesRepository
                // Wrap the stored data together with the repository
                val result = repo.service.fetchResource(articleId).map { ResultMapper(it, repo, 5) }
                val articles = result.value
                if (articles != null) {
                    val resource = n_2.n(articles) as Resource
                    callback(resource)
                    return
                }
            }
        }
    }
}
