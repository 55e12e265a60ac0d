/*
 * Builds the GZ rewards block and connects its callbacks to the rewards and game view models,
 * navigation, and the main view model's auth-page flag. Game lists and providers reach the section
 * as remembered State. The history and section clicks check the login flag and either act or
 * request the auth page. A game click sends its intent either way and then sets the flag from the
 * login state. Two private helpers run the tournament card game launch and the stake history
 * request.
 */
package com.talleren.ui.screen.rewards

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quarevex.rewards.sections.GzRewardsSection
import com.talleren.common.HistoryRoute
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.StatisticsData

/**
 * Lazy-list item for the GZ rewards section (RewardsScreen's content section). allGame and the
 * providers reach GzRewardsSection as State objects.
 */
@Composable
internal fun RewardsContentSection(
    statisticsState: StatisticsData,
    navController: NavController,
    listAndBalanceState: ListAndBalanceData,
    allGame: List<GameData>,
    providers: List<Any>,
    rewardsViewModel: RewardsViewModel,
    idData: ApiResponse<IdData>?,
    mainViewModel: MainViewModel,
    gameState: GameState,
    gameViewModel: HomeGameViewModel,
    rewardGames: List<GameData?>,
    isLoginStatus: Boolean,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
    // Clears the error and ticket code to empty strings and shows the voucher redeem dialog.
    onRedeemVoucherClick: () -> Unit
) {
    // rememberUpdatedState keeps one State object across recompositions and writes the newest list
    // into it, so readers see new games while the State identity stays the same.
    val allGames = rememberUpdatedState(allGame)
    // Only GameProvider elements pass the filter, so a list with none gives an empty provider
    // state. The filter runs again on each recomposition, and the section click reads the current
    // value when it fires.
    val gameProvider = rememberUpdatedState(providers.filterIsInstance<GameProvider>())
    // GZ Rewards Section
    GzRewardsSection(
        modifier = Modifier,
        navController = navController,
        data = listAndBalanceState,
        listStatistics = statisticsState.infos,
        allGamesState = allGames,
        gameList = rewardGames.filterNotNull(),
        providersState = gameProvider,
        userIsLogged = isLoginStatus,
        initialTabIndex = selectedTab,
        onVoucherRedeem = onRedeemVoucherClick,
        onRewardsIntent = { intent -> rewardsViewModel.processIntent(intent) },
        onHistoryClick = {
            onStakeListRequested(
                mainViewModel,
                navController,
                rewardsViewModel,
                idData,
                isLoginStatus
            )
        },
        gameState = gameState,
        onFavoriteClick = { isLiked, gameData ->
            gameViewModel.processIntent(GameIntent.LikeGame(isLiked, gameData.gameId, gameData.platformId))
        },
        onSectionClick = { launchTongits(mainViewModel, allGame, gameProvider.value, navController, isLoginStatus, gameViewModel) },
        onGameClick = { intent ->
            gameViewModel.processIntent(intent)
            mainViewModel.callAuthPage.value = !isLoginStatus
        },
        onBetClick = { intent -> gameViewModel.processIntent(intent) },
        onTabSelected = onTabSelected
    )
}

/**
 * Runs on a section click. When logged in, it opens a fixed game route and, if a game with id
 * "tongits" exists, asks the game view model for its in-game URL.
 */
private fun launchTongits(
    mainViewModel: MainViewModel,
    allGame: List<GameData>,
    gameProvider: List<GameProvider>,
    navController: NavController,
    isLoginStatus: Boolean,
    viewModel: HomeGameViewModel
) {
    if (isLoginStatus) {
        // If no game has this id, tongitsGame stays null: the navigation below still happens, but
        // no intent is sent.
        val tongitsGame = allGame.find { it.gameId == "tongits" }
        // Then check if platformId matches
        val matchingProvider = gameProvider.find { it.platformId == tongitsGame?.platformId }
        // The provider whose platformId matches the game's supplies the id; otherwise the id is
        // "C66" followed by the platform id, so platformId "7" gives "C667".
        val providerId = matchingProvider?.gameId ?: "C66" + tongitsGame?.platformId

        // The route is pushed before the intent is sent, whether or not the game was found.
        navController.navigate("game/175/tongits/3")
        // This fixed JSON payload is passed as the URL argument of the intent.
        val url = "{\"activity\":\"tournament_-1\"}"
        // Directly handle the selected game
        tongitsGame?.let {
            viewModel.processIntent(GameIntent.InGameUrlTongits(
                tongitsGame,
                providerId,
                url
            ))
        }
    } else {
        // Here isLoginStatus is false, so this always sets callAuthPage to true.
        mainViewModel.callAuthPage.value = !isLoginStatus
    }
}

/**
 * Handles the history click. It sets the auth flag from the login state and, only when logged in,
 * opens the history route and fetches the stake list by login name.
 */
private fun onStakeListRequested(
    mainViewModel: MainViewModel,
    navController: NavController,
    rewardsViewModel: RewardsViewModel,
    getByID: ApiResponse<IdData>?,
    isLoginStatus: Boolean,
) {
    // A missing response, body or loginName falls back to an empty name, and that empty name is
    // still sent in the fetch.
    val customerName = getByID?.body?.loginName ?: ""
    // This is written on every click: true when logged out, which requests the auth page, and
    // false when logged in, which resets it.
    mainViewModel.callAuthPage.value = !isLoginStatus
    if (isLoginStatus) {
        navController.navigate(HistoryRoute)
        Log.d("RewardsScreen", "customerName: $customerName")
        rewardsViewModel.processIntent(RewardsIntent.FetchStakeList(customerName))
    }
}
