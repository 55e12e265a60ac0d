/*
 * Shows a "Popular Game" heading above a game list and wires the list's item and favorite taps to
 * the view models. A LaunchedEffect watches MainViewModel state, updating a local login flag and
 * resetting some one-shot states with MainIntent.Default so they are not handled twice. Item taps
 * go through openGame, which depends on that login flag: guests only raise the auth-page flag,
 * while logged-in users are navigated to the game route and a game URL request is sent.
 */
package com.talleren.ui.screen.search.section

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import org.koin.androidx.compose.koinViewModel
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun PopularGameSection(
    navigator: NavHostController = rememberNavController(),
    viewModel: MainViewModel = koinViewModel<MainViewModel>(),
    homeGameViewModel: HomeGameViewModel = koinViewModel<HomeGameViewModel>(),
    gameState: GameState,
    gameAll: List<GameData>,
) {

    var filteredGameLists =
        remember { mutableStateOf<List<Pair<BlockConfig, List<GameData>>>>(emptyList()) }
    val mainState by viewModel.state.collectAsState()
    // Starts false until a LoginState or GetBalance state arrives, so taps before then take the
    // guest path in openGame.
    val isLoggedIn = remember { mutableStateOf(false) }
        val providers by viewModel.getProviders.collectAsState()

    // Reruns whenever a new mainState value is collected; resetting to Default after GetFilterGame
    // and LoginState means an identical later result still counts as a change and triggers this
    // effect again.
    LaunchedEffect(mainState) {
        Log.d("AllGameScreen", "state: " + mainState.toString())
        when (val state = mainState) {
            is MainState.GetFilterGame -> {
              filteredGameLists.value = state.data
                viewModel.processIntent(MainIntent.Default)
            }
            is MainState.LoginState -> {
                isLoggedIn.value = state.data
                viewModel.processIntent(MainIntent.Default)
            }
            is MainState.GetBalance -> {
                // GetBalance is not reset here; a non-empty balance counts as logged in, and an
                // empty one sets the flag back to false.
                isLoggedIn.value = state.data.balance.isNotEmpty()
            }
            else -> {
            }
        }
    }



    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GZWordCommonText(
            text = "Popular Game", fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White)
        )

        PopularGameList(
            sortedGameBase = gameAll,
            onRefresh = { },
            onItemClick = { gameData ->
                @Suppress("UNCHECKED_CAST")
                openGame(viewModel, navigator,homeGameViewModel, isLoggedIn,providers as List<GameProvider>, gameData )
            },
            onFavoriteClick = { isLiked: Boolean, gameData: GameData -> likeGame(homeGameViewModel,isLiked,gameData) },
            title = "Popular Game",
            modifier = Modifier.fillMaxWidth(1f),
            isLoggedIn = isLoggedIn.value,
            gameState = gameState

        )
    }
}

/**
 * The game is identified to the view model by both its gameId and platformId, along with the new
 * liked state.
 */
private fun likeGame(homeGameViewModel: HomeGameViewModel, isLiked: Boolean, gameData: GameData) {
    homeGameViewModel.processIntent(GameIntent.LikeGame(isLiked, gameData.gameId, gameData.platformId))
}

private fun openGame(
    viewModel: MainViewModel,
    navigator: NavHostController,
    homeGameViewModel: HomeGameViewModel,
    isLoggedIn: MutableState<Boolean>,
    providers: List<GameProvider>,
    game: GameData,
) {
    // Guests are sent to the auth page instead of opening the game
    viewModel.callAuthPage.value = isLoggedIn.value != true
    if (isLoggedIn.value == true) {
        // The current screen is popped before navigating, so the game route takes its place on the
        // back stack rather than stacking on top.
        navigator.popBackStack()
        // The provider whose platformId matches the game supplies the id; with no match the
        // fallback is "C66" plus the platformId, e.g. platformId 7 gives "C667".
        val gameId =
            providers.find { it.platformId == game.platformId }?.gameId ?: "C66${game.platformId}"
        // Route shape is game/{platformId}/{id}/{gameType}, e.g. "game/7/42/slot".
        navigator.navigate("game/${game.platformId}/${game.id}/${game.gameType}")
        // The URL request carries the whole game plus the resolved id and is only sent on the
        // logged-in path, after the navigate call.
        homeGameViewModel.processIntent(GameIntent.InGameUrlTongits(game, gameId))
    }
}
