/*
 * Shows a leaderboard for the tab at index selectTab, but only when ranking configs exist. It
 * passes at most ten ranking entries, the caller's rank (a default MyRankBean when null) and the
 * body of getByID. Two remembered callbacks go with it. Play launches the first top game through
 * gameClick with tongitsIngameParams[1]. Tab selection reports the new index upward, then asks
 * TongitsViewModel to load that tab's ranking list.
 */
package com.quarevex.tongits.screen

import androidx.navigation.NavHostController
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.remember
import com.quarevex.tongits.data.mock.tongitsIngameParams
import com.quarevex.tongits.sections.leaderboard.LeaderBoard
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.viewmodel.TongitsViewModel
import app.login.GetTongitsRankingList

@Composable
fun TongitsRanking(
    gameViewmodel: HomeGameViewModel,
    gameProviders: List<GameProvider>,
    context: Context,
    loginState: Boolean,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    tongitsViewModel: TongitsViewModel,
    rankingConfigs: List<RankingConfigBean>,
    rankingList: List<RankingListBean>,
    selectTab: Int,
    onSelectTab: (Int) -> Unit,
    myRank: MyRankBean?,
    getByID: ApiResponse<IdData>?,
    topGame1: List<GameData>,
) {
    // Wrapping topGame1 lets the remembered play callback read the latest list at click time
    // without being rebuilt when the list changes.
    val topGame = rememberUpdatedState(topGame1)
    // With no configs nothing renders, and indexing rankingConfigs is skipped.
    if (rankingConfigs.isNotEmpty()) {
        // The leaderboard shows at most the first ten entries
        val topRank = rankingList.takeIf { it.size > 10 }?.subList(0, 10) ?: rankingList

        // The selected tab value is used directly as an index into rankingConfigs.
        val selectedConfig = rankingConfigs[selectTab]

        // Copies topRank into a new list, detaching it from rankingList when topRank is a subList
        // view.
        val leaderboard = ArrayList<RankingListBean>(topRank)
        LeaderBoard(
            selectedConfig,
            leaderboard,
            myRank ?: MyRankBean(),
            getByID?.body,
            remember(
                gameViewmodel, gameProviders, context, loginState, navController, mainViewModel
            ) {
                {
                    // topGame is not a remember key; it is read through .value when clicked.
                    runGameClick(
                        topGame.value,
                        gameViewmodel,
                        context,
                        navController,
                        mainViewModel,
                        gameProviders,
                        loginState
                    )
                }
            },
            remember(tongitsViewModel) {
                {
                    // The selection is updated first, then the list for that same index is
                    // requested.
                    onSelectTab(it)
                    tongitsViewModel.handleIntent(GetTongitsRankingList(it))
                }
            }
        )
    }
}

/**
 * Passes null as the game when topGame is empty, leaving gameClick to handle that case.
 */
private fun runGameClick(
    topGame: List<GameData>,
    gameViewmodel: HomeGameViewModel,
    context: Context,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    gameProviders: List<GameProvider>,
    loginState: Boolean
) {
    // Requires tongitsIngameParams to hold at least two entries.
    val ingameParam = tongitsIngameParams[1]
    gameClick(
        if (topGame.isNotEmpty()) topGame[0] else null,
        gameViewmodel,
        gameProviders,
        context,
        loginState,
        navController,
        mainViewModel,
        ingameParam
    )
}
