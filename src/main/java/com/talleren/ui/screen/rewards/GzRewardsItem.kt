package com.talleren.ui.screen.rewards

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
 * Lazy-list item for the GZ rewards section. Login status, tab and reward games are read as values
 * on each invocation, while allGame and gameProvider are passed as State objects.
 */
internal class GzRewardsItem(
    private val statisticsState: StatisticsData,
    private val navController: NavController,
    private val listAndBalanceState: ListAndBalanceData,
    private val allGame: State<List<GameData>>,
    private val gameProvider: State<List<GameProvider>>,
    private val rewardsViewModel: RewardsViewModel,
    private val getByID: State<ApiResponse<IdData>?>,
    private val mainViewModel: MainViewModel,
    private val gameState: GameState,
    private val gameViewModel: HomeGameViewModel,
    private val rewardGames: State<List<Reward?>>,
    private val isLoginStatus: MutableState<Boolean>,
    private val rewardTab: MutableIntState,
    private val errorMessage: MutableState<String?>,
    private val ticketCode: MutableState<String>,
    private val showVoucherRedeemDialog: MutableState<Boolean>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, index: Int) {
        // GZ Rewards Section
        GzRewardsSection(
            modifier = Modifier,
            navController = navController,
            listAndBalanceData = listAndBalanceState,
            statisticsData = statisticsState.infos,
            allGames = allGame,
            rewardGames = rewardGames.value,
            providers = gameProvider,
            isLoginStatus = isLoginStatus.value,
            rewardTab = rewardTab.intValue,
            onResetFilters = { resetFilterStates(errorMessage, ticketCode, showVoucherRedeemDialog) },
            onRewardsIntent = { intent -> rewardsViewModel.processIntent(intent) },
            onFetchStakeList = {
                GzRewardsItem_onStakeListRequested(
                    mainViewModel,
                    navController,
                    rewardsViewModel,
                    getByID,
                    isLoginStatus
                )
            },
            gameState = gameState,
            onLikeGame = { isLiked, gameData ->
                gameViewModel.processIntent(GameIntent.LikeGame(isLiked, gameData.gameId, gameData.platformId))
            },
            onLaunchTongits = { launchTongits(mainViewModel, allGame, gameProvider, navController, isLoginStatus, gameViewModel) },
            onGameIntent = { intent ->
                gameViewModel.processIntent(intent)
                mainViewModel.callAuthPage.value = !isLoginStatus.value
            },
            onGetTongitsGameUrl = { intent -> gameViewModel.processIntent(intent) },
            onTabSelected = { tab -> rewardTab.intValue = tab }
        )
    }

    private fun resetFilterStates(
        errorMessage: MutableState<String?>,
        ticketCode: MutableState<String>,
        showVoucherRedeemDialog: MutableState<Boolean>
    ) {
        // The error and ticket code become empty strings rather than null, and the voucher redeem
        // dialog is shown.
        errorMessage.value = ""
        ticketCode.value = ""
        showVoucherRedeemDialog.value = true
    }

    private fun launchTongits(
        mainViewModel: MainViewModel,
        allGame: State<List<GameData>>,
        gameProvider: State<List<GameProvider>>,
        navController: NavController,
        isLoginStatus: MutableState<Boolean>,
        viewModel: HomeGameViewModel
    ) {
        // A logged-out user only raises the auth page flag. No navigation or game intent follows.
        if (isLoginStatus.value) {
            val tongitsGame = allGame.value.find { it.gameId == "tongits" }
            // Then check if platformId matches
            val matchingProvider = gameProvider.value.find { it.platformId == tongitsGame?.platformId }
            // Without a matching provider, the id becomes "C66" joined to the game's platformId.
            val providerId = matchingProvider?.gameId ?: "C66" + tongitsGame?.platformId

            // Navigation always runs before the URL intent, even when no tongits game is in the
            // list. The intent is sent only when one is found.
            navController.navigate("game/175/tongits/3")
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
            mainViewModel.callAuthPage.value = !isLoginStatus.value
        }
    }

    private fun GzRewardsItem_onStakeListRequested(
        mainViewModel: MainViewModel,
        navController: NavController,
        rewardsViewModel: RewardsViewModel,
        getByID: State<ApiResponse<IdData>?>,
        isLoginStatus: MutableState<Boolean>,
    ) {
        // Falls back to an empty name when the response or its body is missing.
        val customerName = getByID.value?.body?.loginName ?: ""
        // Set on every call: true when logged out, and false when logged in, which clears any
        // pending auth request.
        mainViewModel.callAuthPage.value = !isLoginStatus.value
        if (isLoginStatus.value) {
            navController.navigate(HistoryRoute)
            // The stake list is fetched only after navigating to the history route, and only for a
            // logged-in user.
            Log.d("RewardsScreen", "customerName: $customerName")
            rewardsViewModel.processIntent(RewardsIntent.FetchStakeList(customerName))
        }
    }
}
