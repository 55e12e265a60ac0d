/*
 * Collects the fragment's article state, passing each value to an ArticleStateHandler.
 */
package app.article

class ArticleFlowCollector(
        private val fragment: ArticleFragment) {

    suspend fun collectState() {
        fragment.articleViewModel.articleState.collect(ArticleStateHandler(fragment))
    }
}
