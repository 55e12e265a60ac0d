/*
 * Fetches game data from RemoteSource: entry recommendations, favorites, in-game data, recent
 * games, likes and saved play history. Four of the six methods first read the stored token from
 * LocalDataSource, or a default Token when none is stored, and set it on UploadHeaderInterceptor
 * before the remote call, so the header holds that token when the request goes out. getFavorites,
 * likeGame and saveRecentGame run inside handleApiCall, while the others return the remote result
 * directly, and every result is logged before it is returned.
 */
package com.talleren.data.repository

import android.util.Log
import R.DebugLogger
import com.talleren.data.api.Token
import com.talleren.data.api.UploadHeaderInterceptor
import com.talleren.data.api.handleApiCall
import com.talleren.data.model.request.GameRequest
import com.talleren.data.model.request.HistoryRequest
import com.talleren.data.model.request.InGameRequest
import com.talleren.data.model.request.LikeGameRequest
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GPEntryRecommendGameData
import com.talleren.data.model.response.InGameData
import com.talleren.data.source.LocalDataSource
import com.talleren.data.source.RemoteSource

class GameRepositoryImpl(
    private val remoteSource: RemoteSource,
    private val uploadHeaderInterceptor: UploadHeaderInterceptor,
    private val localDataSource: LocalDataSource
) : GameRepository {
    // Falls back to a default token when none is stored
    private suspend fun getToken() = localDataSource.getTokens() ?: Token()

    /**
     * Sets no token and uses no handleApiCall wrapper; the raw list from RemoteSource is returned
     * as is.
     */
    override suspend fun getEntryRecommendGame(): List<GPEntryRecommendGameData> {
        return remoteSource.getEntryRecommend().also { games ->
            Log.d("HomeRepositoryImp", "getEntryRecommendGame: $games")
        }
    }

    override suspend fun getFavorites(customerId: String, loginName: String): ApiResponse<List<Int>> {
        return handleApiCall {
            // The token is set inside the handleApiCall block, so reading it from LocalDataSource
            // happens within the wrapped call.
            uploadHeaderInterceptor.setToken(getToken())
            remoteSource.getFavorites(
                GameRequest(
                    customerId,
                    loginName,
                    "C66"
                )
            ).also { DebugLogger.log("getFavorites: ", it, "GameRepositoryImpl") }
        }
    }

    override suspend fun getInGame(request: InGameRequest): ApiResponse<InGameData> {
        uploadHeaderInterceptor.setToken(getToken())
        // The caller builds the InGameRequest, unlike the other methods, which build their own
        // requests from plain arguments.
        return remoteSource.getInGame(request).also { Log.d("GameRepositoryImpl", "getInGame: $it") }
    }

    override suspend fun getRecentGames(customerId: String, loginName: String): ApiResponse<List<Int>> {
        uploadHeaderInterceptor.setToken(getToken())
        // Uses the same GameRequest shape and fixed "C66" value as getFavorites, sent to a
        // different endpoint.
        return remoteSource.getRecentGames(GameRequest(customerId, loginName, "C66")).also { Log.d("GameRepositoryImpl", "getRecentGames: $it") }
    }

    override suspend fun likeGame(isLike: Boolean, customerId: String, loginName: String, gameId: String, platformCode: String): ApiResponse<Boolean> {
        return handleApiCall {
            // isLike picks the endpoint: true calls likeGame and false calls unLikeGame, and both
            // get an identical LikeGameRequest.
            if (isLike) {
                remoteSource.likeGame(LikeGameRequest(customerId, gameId=gameId, loginName=loginName, platformCode=platformCode, productId="C66")).also { DebugLogger.log("LikeGame: ", it, "GameRepositoryImpl") }
            }else {
                remoteSource.unLikeGame(LikeGameRequest(customerId, gameId=gameId, loginName=loginName, platformCode=platformCode, productId="C66")).also { DebugLogger.log("UnlikeGame: ", it, "GameRepositoryImpl") }
            }
        }
    }

    override suspend fun saveRecentGame(customerId: String, loginName: String, gameId: Int, platformCode: String): ApiResponse<Boolean> {
        return handleApiCall {
            uploadHeaderInterceptor.setToken(getToken())
            // Saving a recent game goes through the getGameHistory endpoint with a HistoryRequest,
            // and gameId is an Int here, not the String that likeGame takes.
            remoteSource.getGameHistory(HistoryRequest(customerId, loginName, "C66", platformCode, gameId)).also { DebugLogger.log("saveRecentGame: ", it, "GameRepositoryImpl") }
        }
    }

}
