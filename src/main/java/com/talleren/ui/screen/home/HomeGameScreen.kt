/*
 * Composes the lobby's games tab from the home, main and game view models. At first composition it
 * sets the header, asks for login state, providers and notice events, and it resends Refresh after
 * every recomposition. An effect keyed on homeState copies LoggedIn or LoggedOut into the saved
 * loginState and into MainViewModel. The banner and the balance request read that flag. A second
 * effect re-syncs the catalogue flows into MainViewModel whenever any of them changes. Below the
 * banner sit the search field and the category section, whose likes and route picks go back
 * through the view models.
 */
package com.talleren.ui.screen.home

import home.HomeIntent
import app.login.CheckUnreadEvent
import app.login.HomeEventDispatch
import app.login.InitWsNoticeReminder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.quarevex.rewards.sections.SearchTextField
import com.talleren.common.MainIntent
import com.talleren.common.SearchRoute
import com.talleren.common.utils.GameKind
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.banner.HomeGPBannerSection
import com.talleren.ui.section.home.HomeGameCategorySection
import com.talleren.viewmodel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun HomeGameScreen(
    navController: NavController,
    selectedItem: Int = GameKind.GAMES.gameRoute,
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewmodel: HomeGameViewModel = koinViewModel(),
    homeViewModel: HomeViewModel = koinViewModel(),
    gameBaseAll: List<GameData>,
    gameState : GameState
) {
    val homeState by homeViewModel.homeState.collectAsState()
    val context = LocalContext.current

    // Saved across activity recreation. It is written only by the homeState effect below, so it
    // starts false on a fresh entry.
    var loginState by rememberSaveable {
        mutableStateOf(false)
    }

    val filterBanner by homeViewModel.filterBanner.collectAsState()

    // Sent on every composition, as the other lobby destinations do: back from a full-screen page
    // (a banner's page, a game's Exit) or the Account page (which hides the header on each of its
    // own) the lobby has its header and tabs again.
    mainViewModel.setFullscreen(false)
    mainViewModel.processIntent(MainIntent.ShowHeader)

    // Sent again on every successful composition
    SideEffect {
        // SideEffect runs after each committed recomposition, not once. Any change to a state read
        // here, such as filterBanner or homeState, sends another Refresh.
        homeViewModel.handleIntent(HomeIntent.Refresh)
    }

    LaunchedEffect(Unit) {
        // Runs once each time this screen enters composition, so it overwrites whatever index the
        // previous destination left.
        mainViewModel.selectedIndex.value = 10
        homeViewModel.handleIntent(HomeIntent.LoggedInState)
        // This reads loginState when the effect starts, before the homeState effect has set it. On
        // a fresh entry it is false and no balance is requested here; only a value restored by
        // rememberSaveable lets it through.
        if (loginState) {
            mainViewModel.processIntent(MainIntent.GetBalance)
        }
        gameViewmodel.processIntent(GameIntent.GetGameProvider)
        // The signed-in player's notice reminders (a deposit or withdrawal done) over the websocket.
        HomeEventDispatch(InitWsNoticeReminder(mainViewModel, context), homeViewModel).dispatch()
        // The header's unread mark follows messages read or deleted meanwhile.
        HomeEventDispatch(CheckUnreadEvent, homeViewModel).dispatch()
    }

    // The home view model's catalogue, blocks and providers, handed to MainViewModel (the tabs
    // filter on its copies) each time a load brings new ones.
    val homeGames = homeViewModel.gameBaseAll.collectAsState()
    val homeBlocks = homeViewModel.gameBlocksFlow.collectAsState()
    val homeProviders = homeViewModel.gameProviders.collectAsState()
    LaunchedEffect(homeGames.value, homeBlocks.value, homeProviders.value) {
        // The effect's CoroutineScope is passed to the sync object. A new value in any of the
        // three keys cancels the running call and starts another with the latest state.
        HomeGameDataSync(mainViewModel, homeGames, homeBlocks, homeProviders, gameViewmodel, homeViewModel)(this)
    }

    // Reruns only when homeState changes. Any state other than LoggedIn or LoggedOut leaves both
    // loginState and MainViewModel's flag as they were.
    LaunchedEffect(homeState) {
        when (homeState) {
            HomeViewModel.HomeUiState.LoggedIn -> {
                loginState = true
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(true))
            }
            HomeViewModel.HomeUiState.LoggedOut -> {
                loginState = false
                mainViewModel.processIntent(MainIntent.SetIsLoggedIn(false))
            }
            else -> {}
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(Color_252328, RectangleShape),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 74.dp)
    ) {
        item {
            // With no banners the item stays in the list but emits nothing, so the 12 dp spacer
            // leads the column.
            if (filterBanner.isNotEmpty()) {
                HomeGPBannerSection(
                    Modifier.padding(top = 8.dp),
                    filterBanner,
                    navController as NavHostController,
                    loginState,
                    gameBaseAll,
                    mainViewModel,
                    gameViewmodel
                )
            }
        }
        item {
            Spacer(modifier = Modifier.height(12.dp))
        }
        item {
            SearchTextField(
                onSearchActionTriggered = {
                    navController.navigate(SearchRoute)
                }
            )
        }
        item {
            HomeGameCategorySection(
                navController,
                mainViewModel,
                gameViewmodel,
                selectedItem,
                mainViewModel,
                gameViewmodel,
                gameState,
                gameBaseAll,
                {
                    // Records the route the category section reports, so MainViewModel knows where
                    // the next page was opened from.
                    mainViewModel.setSourceRoute(it)
                },
                { isLike, game ->
                    gameViewmodel.processIntent(GameIntent.LikeGame(isLike, game.gameId, game.platformId))
                }
            )
        }
    }

}
