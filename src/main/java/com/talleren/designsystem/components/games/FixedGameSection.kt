/*
 * Shows a pull-to-refresh game list that reveals games 30 at a time in a grid with a fixed number
 * of columns. FixedGameSection keeps a requested count in remembered state: pulling down calls
 * onRefresh, waits, then resets the count to 30, and loading more adds 30. Each time the list
 * content runs, it sorts the whole input, keeps a prefix and removes duplicates. It then passes
 * the result to TriColumnGameListContainer, which lays the games out at a height computed from the
 * row count. Item clicks and favorite toggles are passed up to the caller unchanged.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.GameCard
import com.talleren.designsystem.utils.getCategoryCardDimensions
import com.talleren.designsystem.utils.getShowNum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * The category parameter chooses the ranking: "Hot", in any letter case, ranks games by ggr, and
 * any other value ranks them by sortNo.
 */
@Composable
fun FixedGameSection(
    modifier: Modifier = Modifier,
    category: String = "All",
    isLoggedIn: Boolean,
    gameState: GameState,
    customColumnNumber: Int = 3,
    sortedGameBase: List<GameData>,
    onRefresh: () -> Unit = {},
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit = {}
) {
    Column(modifier = modifier.fillMaxSize()) {
        val swipeState = rememberUltraSwipeRefreshState()

        // itemCount is the number of games asked for; itemTotal is overwritten with
        // sortedGameBase.size before it is read, and a value of 0 there shows NoGamesAvailable
        // instead of the grid.
        var itemCount by remember { mutableIntStateOf(30) }
        var itemTotal by remember { mutableIntStateOf(31) }
        var hasMoreData by remember { mutableStateOf(true) }
        val autoLoading by remember { mutableStateOf(false) }

        val coroutineScope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()

        var showGameList by remember { mutableStateOf(emptyList<GameData>()) }

        UltraSwipeRefresh(
            state = swipeState,
            onRefresh = {
                coroutineScope.launch {
                    // The header stays in its refreshing state for a fixed 1000 ms after onRefresh
                    // is called, and then the page size goes back to its first value.
                    swipeState.isRefreshing = true
                    onRefresh()
                    delay(1000)
                    // A refresh resets the visible page to the initial 30 and re-enables load-more.
                    itemCount = 30
                    hasMoreData = true
                    swipeState.isRefreshing = false
                }
            },
            onLoadMore = {
                coroutineScope.launch {
                    // Load-more shows the footer, waits 200 ms and grows the requested count by
                    // one page, so the count goes 30, then 60, then 90.
                    swipeState.isLoading = true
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
            // The list gets a fixed height of the screen height divided by 1.2; for example, an
            // 800 dp screen gives about 666.7 dp.
            val screenHeight = LocalConfiguration.current.screenHeightDp / 1.2

            LazyColumn(
                modifier = Modifier
                    .background(Color(0xFF252328))
                    .height(screenHeight.toFloat().dp),
                state = lazyListState
            ) {
                // These state writes run inside the LazyColumn content lambda, so the sort, the
                // slice and hasMoreData are recomputed each time that lambda runs again.
                itemTotal = sortedGameBase.size

                // Hot games are ranked by GGR, all others by their sort number
                val sortedGames = if (category.equals("Hot", ignoreCase = true)) {
                    sortedGameBase.sortedByDescending { it.ggr }
                } else {
                    sortedGameBase.sortedByDescending { it.sortNo }
                }
                // subList takes a prefix of the sorted list whose length comes from getShowNum;
                // that length must be between 0 and sortedGameBase.size, or subList throws.
                showGameList = sortedGames
                    .subList(0, getShowNum(itemCount, sortedGameBase.size))
                    .toCollection(ArrayList())

                // Once every game is shown, loadMoreEnabled turns off and the footer stops
                // triggering; it turns on again when more games arrive than are shown.
                hasMoreData = showGameList.size < sortedGameBase.size

                // The whole grid is one lazy item, so the outer LazyColumn scrolls it as a single
                // block.
                item {
                    if (itemTotal == 0) {
                        NoGamesAvailable(Modifier.fillMaxSize())
                    } else {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // distinctBy keeps the first game for each gameId-platformId key, so
                            // the sorted order holds; the result is recalculated only when
                            // showGameList changes.
                            val distinctGames = remember(showGameList) {
                                showGameList.distinctBy { it.gameId + it.platformId }
                            }

                            TriColumnGameListContainer(
                                modifier = Modifier.fillMaxSize(),
                                gameState = gameState,
                                gameList = distinctGames,
                                isLoggedIn = isLoggedIn,
                                customColumnNumber = customColumnNumber,
                                onItemClick = onItemClick,
                                onFavoriteClick = { isFavorite, gameData ->
                                    onFavoriteClick(isFavorite, gameData)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays the games out in customColumnNumber columns, with each card at the size
 * getCategoryCardDimensions gives for that column count.
 */
@Composable
fun TriColumnGameListContainer(
    modifier: Modifier = Modifier,
    gameState: GameState,
    gameList: List<GameData>,
    isLoggedIn: Boolean,
    customColumnNumber: Int = 3,
    isLoading: Boolean = false,
    onItemClick: (GameData) -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit
) {
    // Calculate grid dimensions
    val rows = ceil(gameList.size.toDouble() / customColumnNumber).toInt()

    // Get category-specific dimensions based on column count
    val gameCardDimensions = getCategoryCardDimensions(customColumnNumber)
    // Dp.value gives plain floats, which are turned back into dp for each card's size and for the
    // grid height.
    val defaultGameCardWidth = gameCardDimensions.first.value
    val defaultGameCardHeight = gameCardDimensions.second.value

    // Calculate total height based on rows
    val spacing = 8f
    // Height is the rows times the card height plus an 8 dp gap between each pair of rows; for
    // example, 10 games in 3 columns give 4 rows, so 4 × height + 24. An empty list gives 0.
    val totalHeight = (rows * defaultGameCardHeight) + ((if (rows > 0) rows - 1 else 0) * spacing)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A lazy grid cannot be measured with unbounded height inside a vertically scrolling
        // parent, so the computed totalHeight gives it a fixed height.
        LazyVerticalGrid(
            columns = GridCells.Fixed(customColumnNumber),
            modifier = Modifier
                .fillMaxWidth()
                .height(totalHeight.dp),
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.dp)
        ) {
            // Each key adds the index, so two entries with the same gameId and platformId still
            // get distinct keys, as lazy layouts require.
            items(
                count = gameList.size,
                key = { index ->
                    gameList[index].gameId + gameList[index].platformId + "-" + index
                }
            ) { index ->
                GameCard(
                    modifier = Modifier.size(
                        width = defaultGameCardWidth.dp,
                        height = defaultGameCardHeight.dp
                    ),
                    game = gameList[index],
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    onClick = { onItemClick(gameList[index]) },
                    onFavoriteClick = { isFavorite, gameData -> onFavoriteClick(isFavorite, gameData) }
                )
            }
        }
    }
}
