/*
 * Builds two suggestion lists for the in-game screen, one recommended and one auto-random, and
 * publishes them together as GetFilterGameByRecommend. The lists are built only when some block
 * with pagination "ALL" has configs; otherwise the state becomes Error. Each list keeps the base
 * games whose id is in its id list and passes the same availability test, then sorts them by id.
 * The order of the incoming id lists is therefore not kept.
 */
package com.talleren.common.viewmodels

import com.talleren.common.utils.getDateYMDHMStoTimestamp
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import R.DebugLogger

internal suspend fun MainViewModel.applyFilterGameDataInGameToType(
    mGetGameBlock: List<GameBlockData>,
    mGameId: String?,
    mGetGameBase: List<GameData>,
    mRecommendMap: List<Int>,
    mAutoRandomMap: List<Int>,
) {
    val mBlockConfigs = mutableListOf<BlockConfig>()
    // The match here is exact and case-sensitive, so a block paginated "all" adds nothing. The
    // configs only decide whether any lists are built.
    mGetGameBlock.filter { it.pagination == "ALL" }
        .forEach { mBlockConfigs.addAll(it.blockConfig) }
    DebugLogger.log("---gameId:", mGameId,"InGameScreen")
    try {
        // Filter games based on mBlockConfigs
        _state.value = if (mBlockConfigs.isNotEmpty()) {
            // The first argument holds the recommended games and the second holds the auto-random
            // games.
            MainState.GetFilterGameByRecommend(
                mGetGameBase
                    .filter { it.id in mRecommendMap }
                    .filter { game ->
                        val currentTime = System.currentTimeMillis()
                        // Include if: flag != 2, platformStatus == 1, gameId != mGameId, and not in maintenance
                        game.flag != 2 && game.platformStatus == 1 && game.gameId != mGameId &&
                                (currentTime < getDateYMDHMStoTimestamp(game.maintainStartTime) ||
                                        currentTime > getDateYMDHMStoTimestamp(game.maintainEndTime))
                    }
                    .sortedBy { it.id },
                mGetGameBase
                    .filter { it.id in mAutoRandomMap }
                    .filter { game ->
                        val currentTime = System.currentTimeMillis()
                        // Include if: flag != 2, platformStatus == 1, gameId != mGameId, and not in maintenance
                        game.flag != 2 && game.platformStatus == 1 && game.gameId != mGameId &&
                                (currentTime < getDateYMDHMStoTimestamp(game.maintainStartTime) ||
                                        currentTime > getDateYMDHMStoTimestamp(game.maintainEndTime))
                    }
                    .sortedBy { it.id }
            )
        } else {
            MainState.Error("No game data found")
        }

    } catch (e: Exception) {
        // Any exception thrown while the lists are built replaces the state with Error.
        _state.value = MainState.Error(e.message ?: "Unknown error")
    }
}
