/*
 * Collects block configs from the game blocks and pairs each block with its games, sorted by
 * sortNo, then publishes the result in _state as GetFilterGame, or as Error when no configs are
 * found. The "Providers" and "GZ" paginations each take their own path. Blocks are ordered by
 * sort, highest first, so sort 5 comes before sort 1.
 */
package com.talleren.common.viewmodels

import android.util.Log
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData

internal suspend fun MainViewModel.applyFilterGameData(
    mPagination: String,
    mGetGameBlock: List<GameBlockData>,
    filterNavId: String,
    filterGameIds: List<GameData>,
    mGetPlatformNameGame: String,
) {
    val mBlockConfigs = mutableListOf<BlockConfig>()
    // An empty pagination takes the configs of every block. Otherwise only blocks whose pagination
    // matches filterNavId, ignoring case, are used, so "live" matches "Live".
    if (mPagination.isEmpty()) {
        mGetGameBlock.forEach {
            mBlockConfigs.addAll(it.blockConfig)
        }
    } else {
        mGetGameBlock.filter { it.pagination.equals(filterNavId, ignoreCase = true) }
            .forEach { mBlockConfigs.addAll(it.blockConfig) }
    }
    try {
        // Filter games based on mBlockConfigs
        _state.value = if (mBlockConfigs.isNotEmpty()) {
            // In this branch the configs collected above are not used, but there must be at least
            // one for control to reach here.
            if (mPagination == "Providers") {
                // Providers use a single default block holding the games of the selected platform
                val filteredProviderGamesWithBlock = mutableListOf<BlockConfig>()
                // This single default BlockConfig receives all games whose platformId equals
                // mGetPlatformNameGame.
                val mFilterMain = BlockConfig()
                filteredProviderGamesWithBlock.add(mFilterMain)
                val gameProvider = mGetPlatformNameGame
                MainState.GetFilterGame(
                    filteredProviderGamesWithBlock
                        .map { blockConfig ->
                            blockConfig to filterGameIds
                                .filter { it.platformId == gameProvider }
                                .sortedBy { it.sortNo }
                        }
                        .sortedByDescending { it.first.sort }
                )
            } else {
                MainState.GetFilterGame(
                    mBlockConfigs
                        .map { blockConfig ->
                            blockConfig to filterGameIds
                                .filter { it.id in (blockConfig.gameIndexIds ?: emptyList()) }
                                .sortedBy { it.sortNo }
                        }
                        .sortedByDescending { it.first.sort }
                        .let { games ->
                            if (mPagination == "GZ") games.filter {
                                it.first.blockName.contains(
                                    "GZ",
                                    ignoreCase = false
                                )
                            } else games
                        }
                )
            }
        } else {
            MainState.Error("No game data found")
        }
        Log.d("YOWKEY", "MAINSTATE: ${_state.value}")
    } catch (e: Exception) {
        // Any exception thrown while the pairs are built replaces the state with Error, using
        // "Unknown error" when the exception has no message.
        _state.value = MainState.Error(e.message ?: "Unknown error")
    }
}
