/*
 * Models each outcome of a game request, including Loading and an Error with a message, as a
 * sealed case that observers can match exhaustively.
 */
package com.talleren.common.viewmodels

import com.talleren.data.model.response.GPEntryRecommendGameData
import com.talleren.data.model.response.GameProvider

sealed class GameState {
    data object Loading: GameState()

    data class GetGameProvider(val data : List<GameProvider>) : GameState()

    /**
     * Holds only Int values, not full game objects; GetRecentGames has the same shape.
     */
    data class GetFavorites(val games : List<Int>) : GameState()

    data class GetCurrentGame(val isGameAdded : Boolean) : GameState()

    data class GetRecentGames(val games : List<Int>) : GameState()

    data class GetEntryRecommend(val data : List<GPEntryRecommendGameData>) : GameState()

    data class GetInGameUrl(val url: String): GameState()

    data class Error(val message : String) : GameState()
}
