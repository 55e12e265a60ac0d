/*
 * Carries one page of game data with paging metadata such as index, size, totals and neighbouring
 * pages.
 */
package com.talleren.data.model.response

data class AllGamesData(
    val data: List<GameData>,
    val firstPage: Boolean,
    val fistPage: Int,
    val lastPage: Boolean,
    val next: Boolean,
    val nextPage: Int,
    val onlyTotalCount: Boolean,
    val pageEndRow: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val pageStartRow: Int,
    val previousPage: Int,
    val totalPages: Int,
    val totalRows: Int
)
