/*
 * When the pagination is exactly "Providers", publishes GetFilterProvider with the base games
 * whose platformName equals the given name. For any other pagination, _state is left unchanged.
 */
package com.talleren.common.viewmodels

import android.util.Log
import com.talleren.data.model.response.GameData

internal suspend fun MainViewModel.applyFilterProviderGameData(
    mPagination: String,
    mGetGameBase: List<GameData>,
    mGetPlatformNameGame: String?,
) {
    if (mPagination == "Providers") {
        val gameProvder = mGetPlatformNameGame
        // A null name matches only games whose platformName is null.
        val filteredProviderGames = mGetGameBase
            .filter { it.platformName == gameProvder }

        Log.d("MainViewModel", "filteredProviderGames without block size: ${filteredProviderGames.size}")
        Log.d("MainViewModel", "filteredProviderGames without block: $filteredProviderGames")
        _state.value = MainState.GetFilterProvider(filteredProviderGames)
    }
    Log.d("MainViewModel", "getGameData: $mGetGameBase")
}
