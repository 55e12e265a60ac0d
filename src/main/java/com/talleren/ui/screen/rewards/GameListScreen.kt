/*
 * Shows the game list screen, loading rewards data and setting the shared header once when it
 * first composes, then turning back presses, favorite toggles and game taps into view model
 * intents. Back pops the navigation stack and then asks for a balance refresh. A tapped game is
 * looked up in the main view model's game and provider lists, the app navigates to the game route,
 * and a launch request goes out only when the game was found. A small extension also reports
 * screen height in dp.
 */
package com.talleren.ui.screen.rewards

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.rewards.sections.GameListAppGames
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.enums.HeaderType
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.Color_252328
import org.koin.androidx.compose.koinViewModel

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun GameListScreen(
    navController: NavHostController = rememberNavController(),
    mainViewModel: MainViewModel = koinViewModel(),
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel(),
    gameState: GameState,
    ticketType: GameListTicketType,
    voucherID : String
) {

    // Kept as State objects so the remembered click lambda reads the latest lists at tap time, not
    // a snapshot from composition.
    val getGameBase = mainViewModel.getGameBase.collectAsState()
    val getProviders = mainViewModel.getProviders.collectAsState()

    // Remembered on its keys so BackHandler gets the same lambda across recompositions and a new
    // one only if either key changes.
    val onBack = remember(
        navController,
        mainViewModel
    ) { { refreshBalance(navController, mainViewModel) } }

    BackHandler(onBack = onBack)

    // Keyed on Unit, so these fetches run once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
        rewardsViewModel.processIntent(RewardsIntent.FetchStatistics)
    }

    LaunchedEffect(Unit) {
        mainViewModel.setHeaderType(HeaderType.ALL_GAME)
        mainViewModel.setFullscreen(false)
        mainViewModel.isSubTab.value = true
        mainViewModel.headerTitle.value = "Game List"
    }

    val onLikeClick = remember(homeGameViewModel) {
        { isLike: Boolean, game: GameData -> onLikeGame(homeGameViewModel, isLike, game) }
    }

    val onGameItemClick = remember(getGameBase, getProviders, navController, homeGameViewModel) {
        { game: GameData ->
            onGameClick(getGameBase, getProviders as State<List<GameProvider>>, navController, homeGameViewModel, game)
        }
    }

    // Padding comes before background, so the bottom 74dp of this column is left unpainted.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 74.dp)
            .background(Color_252328, shape = RectangleShape),
    ) {
        GameListAppGames(
            modifier = Modifier.fillMaxSize(),
            mainViewModel = mainViewModel,
            homeGameViewModel = homeGameViewModel,
            onFavoriteClick = onLikeClick,
            onItemClick = onGameItemClick,
            ticketType = ticketType,
            initialGameState = gameState,
            voucherID = voucherID
        )
    }


}


/**
 * The screen is popped first, then the balance reload is requested from the main view model.
 */
private fun refreshBalance(navController: NavHostController, mainViewModel: MainViewModel) {
    navController.popBackStack()
    mainViewModel.processIntent(MainIntent.GetBalance)
}

/**
 * Sends both gameId and platformId of the tapped item, so the like is tied to that platform's
 * entry.
 */
private fun onLikeGame(homeGameViewModel: HomeGameViewModel, isLike: Boolean, game: GameData) {
    homeGameViewModel.processIntent(GameIntent.LikeGame(isLike, game.gameId, game.platformId))
}

private fun onGameClick(
    getGameBase: State<List<GameData>>,
    getProviders: State<List<GameProvider>>,
    navController: NavHostController,
    homeGameViewModel: HomeGameViewModel,
    game: GameData
) {
    // Finds the full entry with the same id in the game base; null when the tapped game is not in
    // that list.
    val filteredGame = getGameBase.value.firstOrNull { gameData ->
        gameData.id == game.id
    }
    val provider = getProviders.value.firstOrNull { provider ->
        provider.platformId == filteredGame?.platformId
    }

    // Without a matching provider, the game id is derived from the platform id
    val gameId = provider?.gameId ?: "C66${filteredGame?.platformId}"

    // Navigation happens whether or not the lookup succeeded; the route uses the tapped game's own
    // id and type.
    navController.navigate("game/175/${game.id}/${game.gameType}")
    // When the lookup failed, no launch intent is sent, so a gameId built from a null platform id,
    // such as "C66null", is never used.
    if (filteredGame != null) {
        homeGameViewModel.processIntent(
            GameIntent.InGameUrlTongits(
                filteredGame,
                gameId
            )
        )
    }
}

/**
 * Divides pixel height by density and truncates, e.g. 2400 px at density 3.0 gives 800 dp, and
 * 2401 px gives 800 as well.
 */
fun Context.screenHeightDp(): Int {
    val displayMetrics = resources.displayMetrics
    return (displayMetrics.heightPixels / displayMetrics.density).toInt()
}
