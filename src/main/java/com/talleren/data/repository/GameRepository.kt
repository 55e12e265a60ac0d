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
     * This takes no customer or login name and returns a plain List without an ApiResponse wrapper.
     */
    suspend fun getEntryRecommendGame():List<GPEntryRecommendGameData>
    
    /**
     * Get user's favorite games
     * @return List of favorite game IDs
     */
    suspend fun getFavorites(customerId: String, loginName: String): ApiResponse<List<Int>>
    
    /**
     * Get user's recent played games
     * @return Recent game IDs
     */
    suspend fun getRecentGames(customerId: String, loginName: String): ApiResponse<List<Int>>

    suspend fun saveRecentGame(customerId: String,
                               loginName: String,
                               gameId: Int, platformCode: String): ApiResponse<Boolean>

    /**
     * gameId is a String here, while saveRecentGame takes an Int. Callers holding an Int must
     * convert it.
     */
    suspend fun likeGame(
        isLike:Boolean,
        customerId: String,
        loginName: String,
        gameId: String,
        platformCode: String
    ): ApiResponse<Boolean>

    suspend fun getInGame(request: InGameRequest): ApiResponse<InGameData>
}
