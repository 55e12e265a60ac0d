package com.quarevex.tongits.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.quarevex.tongits.sections.tounament.TournamentGames
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.viewmodel.TongitsViewModel

/**
 * Tournament games row. Uses the filtered pay list when a tag is selected,
 * otherwise the full pay list, and shows nothing until games and providers are loaded.
 */
class TongitsScreenGamesItem(
    private val navController: NavHostController,
    private val tongitsViewModel: TongitsViewModel,
    private val mainViewModel: MainViewModel,
    private val gameViewModel: HomeGameViewModel,
    private val payList: State<List<TournamentPayEntity>>,
    private val fillterPayList: MutableState<List<TournamentPayEntity>>,
    private val gameBaseAll: State<List<GamePlayEntity>>,
    private val gameProviders: MutableState<List<GPGames>>,
    private val selectTag: MutableState<TongitsTypeTag>,
    private val loginState: MutableState<Boolean>,
    private val listIds: State<List<String>>,
) {

    @Composable
    operator fun invoke(thisItem: LazyItemScope) {
        // Nothing is shown until at least one pay list has entries and both the game base and
        // provider lists are loaded.
        if ((payList.value.isNotEmpty() || fillterPayList.value.isNotEmpty()) &&
                gameBaseAll.value.isNotEmpty() &&
                gameProviders.value.isNotEmpty()
        ) {
            // A non-empty tag value always picks the filtered list, even when it is empty. For
            // example, with 5 pay entries, 0 filtered and a tag set, TournamentGames gets an empty
            // list. An empty tag value uses the full pay list.
            val gameData =
                if (selectTag.value.value.length > 0) {
                    fillterPayList.value
                } else {
                    payList.value
                }
            TournamentGames(
                list = gameData,
                ids = listIds.value,
                fruitModel = gameBaseAll.value,
                gameProviders = gameProviders.value,
                isLoggedInUser = loginState.value,
                navController = navController,
                tongitsViewModel = tongitsViewModel,
                mainViewModel = mainViewModel,
                gameViewModel = gameViewModel,
            )
        }
    }
}
