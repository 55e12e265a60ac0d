package com.talleren.data.repository

import com.talleren.data.model.request.InGameRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GPEntryRecommendGameData
import com.talleren.data.model.response.InGameData

/**
 * Game Repository Interface
 * 
 * Manages game-related operations including game listings
 * and favorites.
 */
interface GameRepository {


    /**
     * This takes no user or token and returns a plain List without an ApiResponse wrapper.
     */
    suspend fun getEntryRecommendGame():List<GPEntryRecommendGameData>
    
    /**
     * Get user's favorite games
     * @return List of favorite game IDs
     */
    suspend fun getFavorites(userId: String, token: String): ApiResponse<List<Int>>
    
    /**
     * Get user's recent played games
     * @return Recent game IDs
     */
    suspend fun getRecentGames(userId: String, token: String): ApiResponse<List<Int>>

    suspend fun saveRecentGame(userId: String,
                               token: String,
                               gameId: Int, gameType: String): ApiResponse<Boolean>

    /**
     * gameId is a String here, while saveRecentGame takes an Int. Callers holding an Int must
     * convert it.
     */
    suspend fun likeGame(
        isAddLike:Boolean,
        userId: String,
        token: String,
        gameId: String,
        gameType: String
    ): ApiResponse<Boolean>

    suspend fun getInGame(request: InGameRequest): ApiResponse<InGameData>
}
