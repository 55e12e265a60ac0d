package knowledgebase.ui.articles

internal suspend fun collectSync(fragment: ArticlesFragment) {
    // Suspends while collecting; every emission, including null, goes to DataSyncCollector.
    fragment.viewModel.syncState.collect(DataSyncCollector(fragment))
}
