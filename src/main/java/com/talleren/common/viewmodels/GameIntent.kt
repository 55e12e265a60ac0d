/*
 * Models each game request as one case of a sealed type, so a when over it can be exhaustive;
 * requests without inputs are singleton objects.
 */
package com.talleren.common.viewmodels

import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider

sealed class GameIntent {
    data object GetGameProvider : GameIntent()
    data object GetFavorites : GameIntent()
    data object GetRecentGames : GameIntent()
    data class GetRewardsGames(val gameList: List<GameData>) : GameIntent()
    data object InGameRecommend : GameIntent()
    /**
     * The provider may be null, and jumpParam defaults to null when callers omit it.
     */
    data class InGameUrl(val data : GameData, val provider: GameProvider?, val jumpParam : String? = null) : GameIntent()
    data class InGameUrlTongits(val data : GameData, val gameCode: String, val jumpParam: String? = null) : GameIntent()
    data class GetCurrentGame(val gameId: Int, val platformCode : String) : GameIntent()
    /**
     * Here gameId is a String, while GetCurrentGame takes it as an Int.
     */
    data class LikeGame(val isLiked: Boolean, val gameId: String, val platformCode: String) : GameIntent()
}
