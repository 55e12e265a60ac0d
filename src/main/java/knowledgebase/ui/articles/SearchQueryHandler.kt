/*
 * Handles one search text after a 500 ms pause and drives the fragment's search state from it.
 * Non-empty text shorter than minQueryLength is dropped, and a suppressed call is consumed instead
 * of run. A non-empty query starts article and resource searches, or filters departments locally
 * in local mode. Its resource, resume and content collectors are launched in the fragment's
 * lifecycleScope only when the previous job is missing or inactive.
 */
package knowledgebase.ui.articles

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.JsonParser

/**
 * Debounces the search text, checks its length, syncs the `searching` mode to
 * the adapter and starts the searches and collectors for the query.
 */
internal suspend fun handleSearchQuery(query: String?, fragment: ArticlesFragment) {
    // If the calling coroutine is cancelled during this wait, the query is dropped before any
    // state changes.
    delay(500)
    // Null or blank text passes on because it resets the search. For example, with minQueryLength
    // 3, "ab " trims to length 2 and returns here, while "abc" continues.
    if (!query?.trim().isNullOrEmpty() && JsonParser.intOrZero(query?.trim()?.length) < fragment.minQueryLength) {
        return
    }
    val searchQuery = query?.trim()

    // Each suppressed call returns without searching. Outside restore the flag is cleared after
    // swallowing one call, and while restoring it stays set until the fragment has child
    // fragments.
    if (fragment.suppressSearch) {
        if (fragment.isRestoring && fragment.childFragmentManager.fragments.isNotEmpty()) {
            fragment.suppressSearch = false
            return
        }
        if (!fragment.isRestoring) {
            fragment.suppressSearch = false
        }
        return
    }

    fragment.currentQuery = searchQuery

    // searchMode becomes true for an empty query and false otherwise. Filters are reapplied only
    // when the mode flips, for example once when going from "" to "tax".
    val desiredSearching = searchQuery.isNullOrEmpty()
    if (fragment.resourcesAdapter.searchMode != desiredSearching) {
        fragment.resourcesAdapter.searchMode = desiredSearching
        fragment.resourcesAdapter.applyFilters(true)
    }

    if (!searchQuery.isNullOrEmpty()) {
        // The previous search job is cancelled before the new searches start, and searchJob is not
        // reassigned here.
        fragment.searchJob?.cancel()

        fragment.viewModel.searchArticles(searchQuery)

        fragment.viewModel.updateQuery(
            searchQuery,
            fragment.isLocalSearch(),
            2
        )

        // In local mode, departments whose names contain the query, ignoring case, are shown
        // directly, and nothing is shown if no departments are loaded. Otherwise the resource
        // search goes to the view model.
        if (fragment.isLocalSearch()) {
            fragment.viewModel.departments().value?.let { departments ->
                val filteredDepartments = departments.filter { department ->
                    department.name.contains(searchQuery, ignoreCase = true)
                }
                fragment.showFilteredResources(filteredDepartments)
            }
        } else {
            fragment.viewModel.searchResources(searchQuery)
        }

        // Cancelling an inactive job has no effect, and a running collector is reused, so repeated
        // queries never stack collectors.
        if (fragment.resourceJob == null || fragment.resourceJob?.isActive == false) {
            fragment.resourceJob?.cancel()
            fragment.resourceJob = fragment.lifecycleScope.launch {
                observeResources(fragment)
            }
        }

        if (fragment.resumeJob == null || fragment.resumeJob?.isActive == false) {
            fragment.resumeJob?.cancel()
            fragment.resumeJob = fragment.lifecycleScope.launch {
                collectResourcesOnResume(fragment)
            }
            // The content collector starts only alongside a new resume collector, and only in
            // remote mode when another page is available.
            if (!fragment.isLocalSearch() && fragment.viewModel.hasNextPage()) {
                if (fragment.contentLifecycleJob == null || fragment.contentLifecycleJob?.isActive == false) {
                    fragment.contentLifecycleJob?.cancel()
                    fragment.contentLifecycleJob = fragment.lifecycleScope.launch {
                        collectContentOnResume(fragment)
                    }
                }
            }
        }
    } else {
        // On an empty query, local mode also clears results and stops the resume and content
        // collectors. The resource collector stops in both modes, and the list's content shows again.
        fragment.viewModel.resetSearchData()
        fragment.refreshSearch()
        if (fragment.isLocalSearch()) {
            fragment.viewModel.articleResults?.clear()
            fragment.resumeJob?.cancel()
            fragment.contentLifecycleJob?.cancel()
            if (fragment.resumeJob?.isActive == true) {
                fragment.resumeJob?.cancel()
            }
            if (fragment.contentLifecycleJob?.isActive == true) {
                fragment.contentLifecycleJob?.cancel()
            }
        }
        if (fragment.resourceJob?.isActive == true) {
            fragment.resourceJob?.cancel()
        }
    }
}
