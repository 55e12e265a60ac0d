/*
 * Shows the tournament games section of the Tongits screen. It picks which pay list to pass on
 * from the selected tag and forwards it, with the ids, game catalogue, providers, login flag and
 * view models, to TournamentGames. It holds no state and decides only whether to emit the section
 * and which list goes into it.
 */
package com.quarevex.tongits.screen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.quarevex.tongits.sections.tounament.TournamentGames
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.viewmodel.TongitsViewModel

/**
 * Tournament games row. Uses the filtered pay list when a tag is selected,
 * otherwise the full pay list, and shows nothing until games and providers are loaded.
 */
@Composable
fun TongitsMatches(
    navController: NavHostController,
    tongitsViewModel: TongitsViewModel,
    mainViewModel: MainViewModel,
    gameViewModel: HomeGameViewModel,
    payList: List<TongitsMatchBean>,
    fillterPayList: List<TongitsMatchBean>,
    gameBaseAll: List<GameData>,
    gameProviders: List<GameProvider>,
    selectTag: TongitsTypeTag,
    loginState: Boolean,
    listIds: List<String>,
) {
    // Either pay list being non-empty satisfies the first condition, regardless of which one the
    // tag will select.
    if ((payList.isNotEmpty() || fillterPayList.isNotEmpty()) &&
            gameBaseAll.isNotEmpty() &&
            gameProviders.isNotEmpty()
    ) {
        // A tag counts as selected when its value has length above zero; otherwise payList is
        // used.
        val gameData =
            if (selectTag.value.length > 0) {
                fillterPayList
            } else {
                payList
            }
        TournamentGames(
            matchList = gameData,
            listIds = listIds,
            gameBaseAll = gameBaseAll,
            gameProviders = gameProviders,
            isLoggedIn = loginState,
            navController = navController,
            tongitsViewModel = tongitsViewModel,
            mainViewModel = mainViewModel,
            homeGameViewModel = gameViewModel,
        )
    }
}
