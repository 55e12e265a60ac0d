/*
 * Sends every resource list the view model emits to a ResourceListCollector bound to the fragment.
 */
package knowledgebase.ui.articles

internal suspend fun collectResources(fragment: ArticlesFragment) {
    fragment.viewModel.resourcesFlow.collect(ResourceListCollector(fragment))
}
