package com.quarevex.tongits.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.quarevex.tongits.sections.TongitsMenuSection
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel

/**
 * Menu row with the three top games, the free list and the id list. Each top game
 * falls back to an empty GameData when its list is empty; the click handlers open
 * the first game of the matching list.
 */
class TongitsScreenTopGamesItem(
    private val topGame1: State<List<GameData>>,
    private val topGame2: State<List<GameData>>,
    private val topGame3: State<List<GameData>>,
    private val gameViewModel: HomeGameViewModel,
    private val gameProviders: MutableState<List<GPGames>>,
    private val context: Context,
    private val loginState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val mainViewModel: MainViewModel,
    private val tongitsViewModel: TongitsViewModel,
    private val homeViewModel: HomeViewModel,
    private val freeList: State<List<GameData>>,
    private val listIds: State<List<String>>,
) {

    @Composable
    operator fun invoke(thisItem: LazyItemScope) {
        // There are always three entries, in slot order 1 to 3. An empty source list gives a
        // default GameData placeholder, so the menu still gets three slots. For example, if
        // topGame2 is empty the list is [first of topGame1, GameData(), first of topGame3].
        val topGames = arrayListOf(
            topGame1.value.takeIf { it.isNotEmpty() }?.run {
                first()
            } ?: GameData(),
            topGame2.value.takeIf { it.isNotEmpty() }?.run {
                first()
            } ?: GameData(),
            topGame3.value.takeIf { it.isNotEmpty() }?.run {
                first()
            } ?: GameData(),
        )
        // The keys are the collaborator objects, not topGame1's value. The lambda reads topGame1,
        // gameProviders and loginState values only when clicked, so it opens the current first
        // game without being recreated when those lists change.
        val clickTopGame1 = remember(
            gameViewModel,
            gameProviders,
            this@TongitsScreenTopGamesItem.context,
            loginState,
            navController,
            mainViewModel,
        ) {
            {
                clickTopGame1(
                    topGame = topGame1,
                    gameViewModel = gameViewModel,
                    context = context,
                    mainViewModel = mainViewModel,
                    navController = navController,
                    gameProviders = gameProviders,
                    loginState = loginState,
                )
            }
        }

        // This uses the same keys and the same read-at-click rule as the first handler, applied to
        // topGame2.
        val clickTopGame2 = remember(
            gameViewModel,
            gameProviders,
            this@TongitsScreenTopGamesItem.context,
            loginState,
            navController,
            mainViewModel,
        ) {
            {
                clickTopGame2(
                    topGame = topGame2,
                    gameViewModel = gameViewModel,
                    context = context,
                    mainViewModel = mainViewModel,
                    navController = navController,
                    gameProviders = gameProviders,
                    loginState = loginState,
                )
            }
        }

        // This uses the same keys and the same read-at-click rule as the first handler, applied to
        // topGame3.
        val clickTopGame3 = remember(
            gameViewModel,
            gameProviders,
            this@TongitsScreenTopGamesItem.context,
            loginState,
            navController,
            mainViewModel,
        ) {
            {
                clickTopGame3(
                    topGame = topGame3,
                    gameViewModel = gameViewModel,
                    context = context,
                    mainViewModel = mainViewModel,
                    navController = navController,
                    gameProviders = gameProviders,
                    loginState = loginState,
                )
            }
        }

        // The parameter names clickTOpGame1 to clickTOpGame3 are used as they stand. topGames
        // holds placeholders for empty slots, while the handlers read the live lists.
        TongitsMenuSection(
            list = freeList.value,
            ids = listIds.value,
            topGames = topGames,
            isLoggedInUser = loginState.value,
            clickTOpGame1 = clickTopGame1,
            clickTOpGame2 = clickTopGame2,
            clickTOpGame3 = clickTopGame3,
            navHostController = navController,
            tongitsViewModel = tongitsViewModel,
            homeViewModel = homeViewModel,
            mainViewModel = mainViewModel,
            gameViewModel = gameViewModel,
        )
    }

    /**
     * The three helpers have the same body. Only the state passed in by the matching handler
     * differs.
     */
    companion object {
        private fun clickTopGame1(
            topGame: State<List<GameData>>,
            gameViewModel: HomeGameViewModel,
            context: Context,
            mainViewModel: MainViewModel,
            navController: NavHostController,
            gameProviders: MutableState<List<GPGames>>,
            loginState: MutableState<Boolean>,
        ) {
            // An empty list passes null here, not the placeholder GameData shown in the menu slot.
            gameClick(
                gameData = topGame.value.takeIf { it.isNotEmpty() }?.first(),
                gameViewModel = gameViewModel,
                gameProviders = gameProviders.value,
                context = context,
                isLoggedInUser = loginState.value,
                navController = navController,
                mainViewModel = mainViewModel,
            )
        }

        private fun clickTopGame2(
            topGame: State<List<GameData>>,
            gameViewModel: HomeGameViewModel,
            context: Context,
            mainViewModel: MainViewModel,
            navController: NavHostController,
            gameProviders: MutableState<List<GPGames>>,
            loginState: MutableState<Boolean>,
        ) {
            // An empty topGame2 list passes null, as in the first helper.
            gameClick(
                gameData = topGame.value.takeIf { it.isNotEmpty() }?.first(),
                gameViewModel = gameViewModel,
                gameProviders = gameProviders.value,
                context = context,
                isLoggedInUser = loginState.value,
                navController = navController,
                mainViewModel = mainViewModel,
            )
        }

        private fun clickTopGame3(
            topGame: State<List<GameData>>,
            gameViewModel: HomeGameViewModel,
            context: Context,
            mainViewModel: MainViewModel,
            navController: NavHostController,
            gameProviders: MutableState<List<GPGames>>,
            loginState: MutableState<Boolean>,
        ) {
            // An empty topGame3 list passes null, as in the first helper.
            gameClick(
                gameData = topGame.value.takeIf { it.isNotEmpty() }?.first(),
                gameViewModel = gameViewModel,
                gameProviders = gameProviders.value,
                context = context,
                isLoggedInUser = loginState.value,
                navController = navController,
                mainViewModel = mainViewModel,
            )
        }
    }
}
