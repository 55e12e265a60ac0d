/*
 * Filters game lists by platform rules. A game is kept when it matches at least one include rule
 * and none of the exclude rules. matchesFilter decides each match according to which rule fields
 * are set.
 */
package com.quarevex.rewards.sections

import android.annotation.SuppressLint
import android.util.Log
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.PlatformInfo

/**
 * Because the include pass uses any, an empty include list returns an empty result. Because the
 * exclude pass uses none, an empty exclude list removes nothing.
 */
@SuppressLint("DefaultLocale")
fun filterData(dataList: List<GameData>, includeFilters: List<PlatformInfo>, excludeFilters: List<PlatformInfo>): List<GameData> {
    // 使用 filter 保留符合 includeFilters 条件的项
    val filteredData = dataList.filter { gameData ->
        includeFilters.any { filter ->
            matchesFilter(gameData, filter)
        }
    }

    return filteredData.filter { gameData ->
        excludeFilters.none { filter ->
            matchesFilter(gameData, filter) // 排除匹配 excludeFilters 中任意项的数据
        }
    }
}

fun matchesFilter(data: GameData, filter: PlatformInfo): Boolean {
    // The most specific rule applies. With kind, platform and id all set, the id may equal either
    // gameId or gdGameId. With only kind and platform set, every game of that kind on that
    // platform matches.
    return if (filter.gameKind.isNotEmpty() && filter.platformId.isNotEmpty() && filter.gameId.isNotEmpty()) {
        if (data.gameType == filter.gameKind && data.platformId == filter.platformId){
            Log.e("mResult", "gameid:" + data.gameId +"___gdGameId:"+data.gdGameId)
        }
        data.gameType == filter.gameKind && data.platformId == filter.platformId &&
                (data.gameId == filter.gameId || data.gdGameId == filter.gameId)
    } else if (filter.gameKind.isNotEmpty() && filter.platformId.isNotEmpty()) {
        data.gameType == filter.gameKind && data.platformId == filter.platformId
    } else if (filter.gameKind.isNotEmpty()) {
        data.gameType == filter.gameKind
    } else {
        // A rule with an empty gameKind never matches, whatever its other fields hold.
        false
    }
}
