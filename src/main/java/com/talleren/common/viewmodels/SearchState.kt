/*
 * Holds the search history and the current search text.
 */
package com.talleren.common.viewmodels

data class SearchState(
    val searchHistory: List<String> = emptyList(),
    val searchedGames: String = "",
)
