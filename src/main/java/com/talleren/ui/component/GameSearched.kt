/*
 * Shows the search results as a popular-game list and turns main view model states into local
 * flags held in remembered state. On first composition it asks for login status. Each new
 * MainState reruns the result effect, which stores filter results or the login flag and then
 * resets the view model to Default. A tap by a signed-out player only raises the auth page. A
 * signed-in tap replaces the current screen with the game route and asks the game view model for
 * the game URL.
 */
package com.talleren.ui.component

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.ui.screen.search.section.PopularGameList
import kotlin.Pair
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun GameSearched(
    navigator: NavHostController = rememberNavController(),
    viewModel: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel(),
    gameState: GameState,
    state: MainState,
    gameAll: List<GameData>
) {
    var filteredGameLists by remember { mutableStateOf<List<Pair<BlockConfig, List<GameData>>>>(emptyList()) }
    // Starts false, so every tap goes to the auth page until a LoginState or GetBalance result
    // arrives.
    var isLoggedIn by remember { mutableStateOf(false) }
    val gameProviders by viewModel.getProviders.collectAsState()

    // The search page's own login answer is read by its popular games before a query shows this list,
    // so the list asks again when it appears: a signed-in player's tap then opens the game.
    LaunchedEffect(Unit) { viewModel.processIntent(MainIntent.LoginStatus) }

    //handling result
    LaunchedEffect(state) {
        Log.d("AllGameScreen", "state: $state")
        // The effect is keyed on state, so it reruns for each new state value the caller passes
        // in.
        when (state) {
            is MainState.GetFilterGame -> {
                filteredGameLists = state.data
                viewModel.processIntent(MainIntent.Default)
            }

            is MainState.LoginState -> {
                isLoggedIn = state.data
                viewModel.processIntent(MainIntent.Default)
            }

            is MainState.GetBalance -> {
                val data = state.data
                // A non-empty balance counts as signed in; this branch leaves the view model state
                // as it is.
                isLoggedIn = data.balance.isNotEmpty()
            }

            is MainState.Default -> {}
            else -> {}
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Favorite toggles go to the game view model with the game's gameId and platformId;
        // refresh does nothing.
        PopularGameList(
            modifier = Modifier.fillMaxSize(),
            title = "Popular Game",
            isLoggedIn = isLoggedIn,
            gameState = gameState,
            sortedGameBase = gameAll,
            onRefresh = {},
            onFavoriteClick = { flag: Boolean, data: GameData ->
                gameViewModel.processIntent(
                    GameIntent.LikeGame(flag, data.gameId, data.platformId)
                )
            },
            onItemClick = { gameData: GameData ->
                viewModel.callAuthPage.value = !isLoggedIn
                if (isLoggedIn) {
                    // Popping first makes the game route replace the current entry instead of
                    // stacking above it.
                    navigator.popBackStack()
                    val provider = (gameProviders as List<GameProvider>).firstOrNull { candidate: GameProvider ->
                        candidate.platformId == gameData.platformId
                    }
                    // Uses the gameId of the first provider whose platformId matches the game;
                    // with no match, platformId 12 gives C6612.
                    val gameIdprovider = provider?.gameId ?: "C66${gameData.platformId}"
                    // The route carries the platformId, id and gameType as path segments, in the order the route declares.
                    navigator.navigate("game/${gameData.platformId}/${gameData.id}/${gameData.gameType}")

                    // Sent after navigating, with the game and the resolved provider id.
                    gameViewModel.processIntent(
                        GameIntent.InGameUrlTongits(
                            gameData,
                            gameIdprovider
                        )
                    )
                }
            }
        )
    }
}
