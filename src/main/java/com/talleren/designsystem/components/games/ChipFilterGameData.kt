/*
 * Selects games that match any include filter, in filter order, then drops those matching any
 * disabled-platform filter, with matchesFilter deciding each match.
 */
package com.talleren.designsystem.components.games

import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.PlatformInfo

fun filterData(
    dataList: List<GameData>,
    includeFilters: List<PlatformInfo>,
    mDisablePlatformList: List<PlatformInfo>
): List<GameData> {
    val result = ArrayList<GameData>()
    // An item is appended once for each include filter it matches, so the result follows filter
    // order rather than dataList order.
    includeFilters.forEach { filter ->
        result += dataList.filter { matchesFilter(it, filter) }
    }
    return result.filterNot { result ->
        mDisablePlatformList.any { matchesFilter(result, it) }
    }
}

fun matchesFilter(data: GameData, filter: PlatformInfo): Boolean {
    // Branches run from most to least specific: a gameId is checked only when platformId is also
    // set, and an empty gameKind matches nothing.
    return when {
        filter.gameKind.isNotEmpty() && filter.platformId.isNotEmpty() && filter.gameId.isNotEmpty() -> {
            data.gameType == filter.gameKind && data.platformId == filter.platformId && (data.gameId == filter.gameId || data.gdGameId == filter.gameId)
        }

        filter.gameKind.isNotEmpty() && filter.platformId.isNotEmpty() -> {
            data.gameType == filter.gameKind && data.platformId == filter.platformId
        }

        filter.gameKind.isNotEmpty() -> {
            data.gameType == filter.gameKind
        }

        else -> false
    }
}
