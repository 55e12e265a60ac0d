/*
 * Maps the screen's pagination to a block pagination key, collects the configs of the matching
 * blocks and publishes them as GetGameBlock.
 */
package com.talleren.common.viewmodels

import android.util.Log
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameBlockData
import R.DebugLogger

internal suspend fun MainViewModel.applyGameData(
    mPagination: String,
    mGetGameBlock: List<GameBlockData>,
) {
    // The checks are case-sensitive and run in order. "GZ" and "Providers" become "ALL", then
    // names containing "Casino" become "Live" and names containing "Slots" become "Spin". For
    // example, "Casino Slots" maps to "Live" because "Casino" is checked first.
    val filterPagination = when {
        mPagination.equals("GZ", ignoreCase = false) -> "ALL"
        mPagination.equals("Providers", ignoreCase = false) -> "ALL"
        mPagination.contains("Casino", ignoreCase = false) -> "Live"
        mPagination.contains("Slots", ignoreCase = false) -> "Spin"
        else -> mPagination
    }
    val mBlockConfigs = mutableListOf<BlockConfig>()
    when {
        mPagination.isEmpty() -> {
            // If mPagination is empty, include all blockConfig
            mGetGameBlock.forEach { mBlockConfigs.addAll(it.blockConfig) }
        }
        filterPagination == "Providers" -> {
            // If the mapped pagination is "Providers", use all blockConfig
            mGetGameBlock.forEach { mBlockConfigs.addAll(it.blockConfig) }
        }
        else -> {
            // Default case: filter by the mapped pagination (case-insensitive)
            mGetGameBlock
                .filter { it.pagination.equals(filterPagination, ignoreCase = true) }
                .forEach { mBlockConfigs.addAll(it.blockConfig) }
        }
    }

    try {
        // When no configs match, the published state is GetGameBlock with an empty list.
        _state.value = if (mBlockConfigs.isNotEmpty()) {
            MainState.GetGameBlock(mBlockConfigs)
        } else {
            MainState.Error("No game data found")
            MainState.GetGameBlock(emptyList())
        }
    } catch (e: Exception) {
        // An exception here replaces the state with Error.
        _state.value = MainState.Error(e.message ?: "Unknown error")
    }
    Log.d("MainViewModel", "getGameData: $mBlockConfigs")
    Log.d("MainViewModel", "mGetGameBase: $mGetGameBase")
    DebugLogger.log("mPagination: ",mPagination,"MainViewModel")
}
