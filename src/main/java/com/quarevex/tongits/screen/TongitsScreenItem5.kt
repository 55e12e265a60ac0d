package com.quarevex.tongits.screen

import D3.A_2
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.quarevex.tongits.data.mock.tongitsIngameParams
import com.quarevex.tongits.sections.leaderboard.LeaderBoard
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.viewmodel.TongitsViewModel
import app.login.GetTongitsRankingList

/**
 * Lazy list item that shows the ranking leaderboard for the config tab currently selected.
 */
class TongitsScreenItem5(
    private val gameViewmodel: HomeGameViewModel,
    private val gameProviders: MutableState<Any?>,
    private val context: Context,
    private val loginState: MutableState<Any?>,
    private val navController: A_2,
    private val mainViewModel: MainViewModel,
    private val tongitsViewModel: TongitsViewModel,
    private val rankingConfigs: State<List<RankingConfigBean>>,
    private val rankingList: State<List<GameData>>,
    private val selectTab: MutableIntState,
    private val myRank: State<MyRankBean?>,
    private val getByID: State<ApiResponse<IdData>?>,
    private val topGame1: State<List<GameData>>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        val configs = tongitsScreenRankingConfigs(rankingConfigs)
        // With no ranking configs there is no tab to show, so the item draws nothing.
        if (configs.isNotEmpty()) {
            val top3 = tongitsScreenRankingList(rankingList)
            // The leaderboard shows at most the first ten entries
            val topRank = top3.takeIf { it.size > 10 }?.subList(0, 10) ?: top3

            val selectedIndex = tongitsScreenSelectTab(selectTab)
            // The selected tab value is used directly as an index into configs.
            val selectedConfig = configs[selectedIndex]

            // Copies into a new list, because subList returns a view backed by the full ranking
            // list.
            val leaderboard = ArrayList<GameData>(topRank)
            LeaderBoard(
                selectedConfig,
                leaderboard,
                tongitsScreenMyRank(myRank),
                tongitsScreenGetByID(getByID)?.body,
                remember(
                    gameViewmodel, gameProviders, context, loginState, navController, mainViewModel
                ) {
                    {
                        // topGame1 is read when the click happens, not when the lambda is
                        // remembered, so the latest top game list is used.
                        runGameClick(
                            topGame1,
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
                        // The tab is stored first, then its ranking list is requested with the
                        // same index.
                        selectTab.setTongitsScreenSelectTab(it)
                        tongitsViewModel.handleIntent(GetTongitsRankingList(it))
                    }
                }
            )
        }
    }

    companion object {
        fun runGameClick(
            topGame: State<List<GameData>>,
            gameViewmodel: HomeGameViewModel,
            context: Context,
            navController: A_2,
            mainViewModel: MainViewModel,
            gameProviders: MutableState<Any?>,
            loginState: MutableState<Any?>
        ) {
            // Always takes the second ingame parameter set. The first top game is passed, or null
            // when that list is empty.
            val ingameParam = tongitsIngameParams[1]
            gameClick(
                if (topGame.value.isNotEmpty()) topGame.value[0] else null,
                gameViewmodel,
                tongitsScreenGameProviders(gameProviders),
                context,
                tongitsScreenLoginState(loginState),
                navController,
                mainViewModel,
                ingameParam
            )
        }
    }

}
