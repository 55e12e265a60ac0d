package app.article

import kotlinx.coroutines.flow.FlowCollector

/** Shows the article the view model holds: its title and its HTML content in the web view. */
class ArticleStateHandler(private val fragment: ArticleFragment) : FlowCollector<ArticleViewModel.Article?> {
    override suspend fun emit(value: ArticleViewModel.Article?) {
        val article = value ?: return
        fragment.titleView.text = article.title
        fragment.webView.loadDataWithBaseURL(null, article.content, "text/html", "utf-8", null)
    }
}
