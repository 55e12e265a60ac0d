/*
 * Builds the Tongits menu row. It picks the first entry of each of the three top-game lists for
 * display and wires three click handlers that open the matching game through gameClick. Each value
 * a handler needs at click time is wrapped with rememberUpdatedState, and the handlers are
 * remembered lambdas that hold those State objects, so a click acts on the lists, providers and
 * login flag from the latest recomposition. Everything then goes to TongitsMenuSection together
 * with the free match list and its ids.
 */
package com.quarevex.tongits.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController
import com.quarevex.tongits.sections.TongitsMenuSection
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.viewmodel.HomeViewModel
import com.talleren.viewmodel.TongitsViewModel

/**
 * Menu row with the three top games, the free list and the id list. Each top game
 * falls back to an empty GameData when its list is empty; the click handlers open
 * the first game of the matching list.
 */
@Composable
fun TongitsGames(
    topGame1List: List<GameData>,
    topGame2List: List<GameData>,
    topGame3List: List<GameData>,
    gameViewModel: HomeGameViewModel,
    gameProvidersList: List<GameProvider>,
    context: Context,
    loginStateValue: Boolean,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    tongitsViewModel: TongitsViewModel,
    homeViewModel: HomeViewModel,
    freeList: List<TongitsMatchBean>,
    listIds: List<String>,
) {
    // rememberUpdatedState returns the same State object across recompositions and only overwrites
    // its value, so the remembered handlers below can keep these references and still read the
    // newest lists.
    val topGame1 = rememberUpdatedState(topGame1List)
    val topGame2 = rememberUpdatedState(topGame2List)
    val topGame3 = rememberUpdatedState(topGame3List)
    val gameProviders = rememberUpdatedState(gameProvidersList)
    val loginState = rememberUpdatedState(loginStateValue)
    // Rebuilt on every recomposition and not remembered; slot order matches onFirst, onSecond,
    // onThird. Example: topGame1List holds games A and B and topGame2List is empty, so the list
    // starts A, GameData(), followed by the first of topGame3List or another GameData().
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
    // The keys gameProviders and loginState are the stable State holders, not their values, so
    // only a new gameViewModel, context, navController or mainViewModel recreates this lambda.
    val clickTopGame1 = remember(
        gameViewModel,
        gameProviders,
        context,
        loginState,
        navController,
        mainViewModel,
    ) {
        {
            // The State itself is passed, so the list is read when the click happens rather than
            // when the lambda was created.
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

    val clickTopGame2 = remember(
        gameViewModel,
        gameProviders,
        context,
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

    val clickTopGame3 = remember(
        gameViewModel,
        gameProviders,
        context,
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

    // topGames holds placeholders for empty slots, while the handlers read the live lists.
    TongitsMenuSection(
        matchList = freeList,
        matchIds = listIds,
        gameList = topGames,
        loginState = loginState.value,
        onFirst = clickTopGame1,
        onSecond = clickTopGame2,
        onThird = clickTopGame3,
        navController = navController,
        tongitsViewModel = tongitsViewModel,
        homeViewModel = homeViewModel,
        mainViewModel = mainViewModel,
        homeGameViewModel = gameViewModel,
    )
}

/**
 * Resolves the clicked game at click time: the first item of the current list, or null when that
 * list is empty, rather than the GameData() placeholder shown in the menu.
 */
private fun clickTopGame1(
    topGame: State<List<GameData>>,
    gameViewModel: HomeGameViewModel,
    context: Context,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    gameProviders: State<List<GameProvider>>,
    loginState: State<Boolean>,
) {
    // The provider list and login flag are also read now, from their State holders.
    gameClick(
        data = topGame.value.takeIf { it.isNotEmpty() }?.first(),
        gameViewmodel = gameViewModel,
        gameProviders = gameProviders.value,
        context = context,
        isLoginSuccess = loginState.value,
        navController = navController,
        mainViewModel = mainViewModel,
    )
}

/**
 * Same steps as clickTopGame1; which game opens depends only on the State the caller passes.
 */
private fun clickTopGame2(
    topGame: State<List<GameData>>,
    gameViewModel: HomeGameViewModel,
    context: Context,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    gameProviders: State<List<GameProvider>>,
    loginState: State<Boolean>,
) {
    gameClick(
        data = topGame.value.takeIf { it.isNotEmpty() }?.first(),
        gameViewmodel = gameViewModel,
        gameProviders = gameProviders.value,
        context = context,
        isLoginSuccess = loginState.value,
        navController = navController,
        mainViewModel = mainViewModel,
    )
}

/**
 * Same steps again, used for the third slot.
 */
private fun clickTopGame3(
    topGame: State<List<GameData>>,
    gameViewModel: HomeGameViewModel,
    context: Context,
    mainViewModel: MainViewModel,
    navController: NavHostController,
    gameProviders: State<List<GameProvider>>,
    loginState: State<Boolean>,
) {
    gameClick(
        data = topGame.value.takeIf { it.isNotEmpty() }?.first(),
        gameViewmodel = gameViewModel,
        gameProviders = gameProviders.value,
        context = context,
        isLoginSuccess = loginState.value,
        navController = navController,
        mainViewModel = mainViewModel,
    )
}
