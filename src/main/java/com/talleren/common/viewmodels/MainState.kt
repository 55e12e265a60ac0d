/*
 * Models each outcome a view model can publish as a closed sealed hierarchy, so a when over
 * MainState can cover every case without an else branch. States without a payload are singleton
 * objects, while the rest wrap response data, game lists or a flag.
 */
package com.talleren.common.viewmodels

import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.BalanceV2Data
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.LoginRegisterV4Data

sealed class MainState {
    data object Loading : MainState()
    /**
     * isReLoginRequired defaults to false, so ordinary errors need only a message.
     */
    data class Error(val message: String, val isReLoginRequired: Boolean = false) : MainState()
    data class SearchedGame(val data: String) : MainState()
    data class GetById(val data: ApiResponse<IdData>) : MainState()
    data class LoginState(val data: Boolean) : MainState()
    data class AuthData(val data: LoginRegisterV4Data) : MainState()
    data class GetBalance(val data: BalanceV2Data) : MainState()
    data class GetGameBase(val data: List<GameData>) : MainState()
    /**
     * Each pair links one block configuration to the games listed under it.
     */
    data class GetFilterGame(val data: List<Pair<BlockConfig, List<GameData>>>) : MainState()
    data class GetFilterGameByRecommend(
        val recommendGames : List<GameData>,
        val autoGames : List<GameData>
    ) : MainState()
    data class GetGameBlock(val data: List<BlockConfig>) : MainState()
    data class GetFilterProvider(val data: List<GameData>) : MainState()

    data object Logout : MainState()

    data object Default : MainState()
}
