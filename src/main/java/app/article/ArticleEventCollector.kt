/*
 * Collects the fragment's article events, passing each to an ArticleEventHandler.
 */
package app.article

class ArticleEventCollector(
        private val fragment: ArticleFragment) {

    suspend fun collectEvents() {
        fragment.articleViewModel.articleEvents.collect(ArticleEventHandler(fragment))
    }
}
