/*
 * Feeds each content state from the fragment's view model into a ContentCollector built with the
 * fragment and 10.
 */
package knowledgebase.ui.articles

import viewmodels.ContentCollector

internal suspend fun collectContent(fragment: ArticlesFragment) {
    fragment.viewModel.contentState.collect(ContentCollector(fragment, 10))
}
