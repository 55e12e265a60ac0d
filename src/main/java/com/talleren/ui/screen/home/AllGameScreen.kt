package com.talleren.ui.screen.home

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.components.games.FixedGameSection
import com.talleren.designsystem.utils.getShowNum
import com.talleren.ui.model.defaultGameCategoryList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Shows the games of one block, or of every non-empty block when the category is "Providers", in a
 * pull-to-refresh LazyColumn. It reveals 30 more games at a time, either through the refresh
 * library's load-more callback or through its own end-of-list scroll observer. The display count
 * lives in itemCount, and itemTotal is written during composition from the matching block's size.
 */
@Composable
fun AllGameScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    gameState: GameState,
    categoryIndex: Int = 1,
    blockName: String = "Bingo",
    platformName: String = "Bingo",
    platformId: String = "178",
    viewModel: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel()
) {
    //刷新状态
    val swipeState = rememberUltraSwipeRefreshState()
    // The number of games requested for display: it starts at 30, grows by 30 on each load, and
    // goes back to 30 on refresh. The rows actually shown are getShowNum(itemCount,
    // gameList.size).
    var itemCount by remember { mutableIntStateOf(30) }
    //总数
    var itemTotal by remember { mutableIntStateOf(31) }
    // Drives loadMoreEnabled. It is cleared once every game of the block is shown, and set again
    // by a refresh.
    var hasMoreData by remember { mutableStateOf(true) }
    //是否加载更多
    var autoLoading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    val lazyListState = rememberLazyListState()

    //所有点击的分类
    val selectedCategoryIndex by remember { mutableIntStateOf(categoryIndex) }
    val selectedGameCategory = defaultGameCategoryList[selectedCategoryIndex]
    val state by viewModel.state.collectAsState()
    // Each pair holds a block's config and its games. It is filled only from
    // MainState.GetFilterGame.
    var filteredGameLists by remember { mutableStateOf(emptyList<Pair<BlockConfig, List<GameData>>>()) }
    val getProviders by viewModel.getProviders.collectAsState()
    var isLoggedIn by remember { mutableStateOf(false) }

    BackHandler {
        navController.popBackStack()
    }

    // SideEffect runs after every successful recomposition, so GetGameProvider is sent on every
    // recomposition, not only once.
    SideEffect {
        gameViewModel.processIntent(GameIntent.GetGameProvider)
    }

    // Runs once on entry. It asks for the login status, marks the header as a sub-tab, and titles
    // it with platformName for the "Providers" block or blockName otherwise. It then requests the
    // filtered games, which come back through state.
    LaunchedEffect(Unit) {
        viewModel.processIntent(MainIntent.LoginStatus)
        viewModel.isSubTab.value = true
        viewModel.headerTitle.value =
            if (blockName == "Providers") platformName else blockName

        viewModel.processIntent(
            MainIntent.GameFilterGame(
                selectedGameCategory.categoryName, platformId
            )
        )
    }
    // Runs for each new state value. After consuming GetFilterGame or LoginState it sends
    // MainIntent.Default, while GetBalance gets no such reset.
    LaunchedEffect(state) {
        Log.d("AllGameScreen", "state: $state")
        when (state) {
            is MainState.GetBalance -> {
                // Any non-empty balance string counts as logged in.
                isLoggedIn = (state as MainState.GetBalance).data.balance.isNotEmpty()
            }

            is MainState.GetFilterGame -> {
                filteredGameLists = (state as MainState.GetFilterGame).data
                viewModel.processIntent(MainIntent.Default)
            }

            is MainState.LoginState -> {
                isLoggedIn = (state as MainState.LoginState).data
                viewModel.processIntent(MainIntent.Default)
            }

            else -> Unit
        }
    }

    //每次进入自动加载更多
    LaunchedEffect(Unit) {
        // The flow is re-read whenever the list layout changes, and distinctUntilChanged passes on
        // only flips. Each block is a single LazyColumn item, so this turns true when the bottom
        // of the last section scrolls into view. After 30 rows are added that bottom usually moves
        // out of view, and it must come back before the next load.
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            // This turns true once the bottom edge of the last LazyColumn item is inside the
            // viewport.
            lastVisible != null && lastVisible.index == layoutInfo.totalItemsCount - 1 &&
                lastVisible.offset + lastVisible.size <= layoutInfo.viewportEndOffset
        }.distinctUntilChanged().collect { isNearListEnd ->
            if (autoLoading) return@collect
            if (isNearListEnd) {
                // Example: itemTotal 75. The count goes 30 → 60 → 90, and on the next end-of-list
                // hit 90 >= 75 turns load-more off.
                if (itemCount >= itemTotal) {
                    hasMoreData = false
                    return@collect
                }
                // During the 200 ms wait, onLoadMore may set isLoading and skip its own increment
                // because autoLoading is true. The observer therefore clears isLoading itself.
                autoLoading = true
                delay(200)
                itemCount += 30
                autoLoading = false
                swipeState.isLoading = false
            }
        }
    }

    /**
     * 加载完数据
     */
    LaunchedEffect(swipeState.isRefreshing) {
        // Runs on each isRefreshing change. When no refresh is active and every game is already
        // requested, load-more is turned off.
        val shouldLoadMore = itemCount >= itemTotal && !swipeState.isRefreshing
        if (shouldLoadMore) {
            hasMoreData = false
        }

    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF252328)),
    ) {

        // With loadMoreTriggerRate 0.01f, load-more fires almost as soon as the footer starts to
        // show, and only while hasMoreData is true.
        UltraSwipeRefresh(
            state = swipeState,
            onRefresh = {
                scope.launch {
                    // No new filter request is sent here. After a one-second delay only the
                    // display count and load-more flag are reset.
                    swipeState.isRefreshing = true
                    delay(1000)
                    // A refresh resets the list to the initial 30 games and turns load-more on again.
                    itemCount = 30
                    hasMoreData = true
                    swipeState.isRefreshing = false
                }
            },
            onLoadMore = {
                scope.launch {
                    // If the scroll observer is mid-load, this skips adding rows and leaves
                    // isLoading for the observer to clear.
                    swipeState.isLoading = true
                    // An automatic load already in progress finishes the loading state itself
                    if (!autoLoading) {
                        delay(200)
                        itemCount += 30
                        swipeState.isLoading = false
                    }
                }
            },
            modifier = Modifier.background(Color(0xFF252328)),
            loadMoreEnabled = hasMoreData,
            loadMoreTriggerRate = 0.01f,
            headerIndicator = { ClassicRefreshHeader(it) },
            footerIndicator = { ClassicRefreshFooter(it) }
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize(),
                state = lazyListState
            ) {
                filteredGameLists.forEach {
                    val config = it.first
                    val gameList = it.second
                    // With the "Providers" category every non-empty block matches. Otherwise only
                    // the block whose name equals blockName matches.
                    if (gameList.isNotEmpty() && (blockName == config.blockName || selectedGameCategory.categoryName == "Providers")) {
                        // Written during composition, so with several matching blocks the last
                        // one's size wins.
                        itemTotal = gameList.size
                        val subList = ArrayList<GameData>()
                        // The block is ordered by ggr, highest first, and cut to the first
                        // getShowNum(itemCount, size) games. subList throws if that end exceeds
                        // the list size.
                        subList.addAll(
                            gameList.sortedByDescending { game -> game.ggr }.subList(
                                0,
                                getShowNum(itemCount, gameList.size)
                            )
                        )
                        // When the whole block is already shown, load-more is turned off from
                        // composition.
                        if (subList.size >= gameList.size) {
                            hasMoreData = false
                        }
                        item {
                            FixedGameSection(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .fillMaxWidth()
                                    .padding(top = 4.dp),
                                category = config.blockName,
                                isLoggedIn = isLoggedIn,
                                gameState = gameState,
                                sortedGameBase = subList,
                                onRefresh = {
                                },
                                onItemClick = { game ->
                                    viewModel.callAuthPage.value = !isLoggedIn
                                    if (isLoggedIn) {
                                        // The current screen is popped before the game route is
                                        // pushed, so going back from the game skips this list.
                                        navController.popBackStack()
                                        // The collected provider list is cast unchecked; any value
                                        // that is not a List fails here at runtime.
                                        @Suppress("UNCHECKED_CAST")
                                        val gameId = (getProviders as List<GameProvider>).firstOrNull {
                                            it.platformId == game.platformId
                                        }?.gameId ?: ("C66" + game.platformId)
                                        // The route carries the platformId, id and gameType, while
                                        // InGameUrlTongits gets the game together with the
                                        // resolved provider id.
                                        navController.navigate("game/${game.platformId}/${game.id}/${game.gameType}")
                                        gameViewModel.processIntent(
                                            GameIntent.InGameUrlTongits(
                                                game,
                                                gameId
                                            )
                                        )
                                    }
                                },
                                onFavoriteClick = { isFavorite, gameData ->
                                    gameViewModel.processIntent(
                                        GameIntent.LikeGame(
                                            isFavorite,
                                            gameData.gameId,
                                            gameData.platformId
                                        )
                                    )
                                }
                            )
                        }
                    }
                }

            }

        }


    }
}
