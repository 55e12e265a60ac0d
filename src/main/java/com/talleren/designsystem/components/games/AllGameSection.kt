/*
 * Shows a game list inside a pull-to-refresh container and reveals games in pages of 30 when
 * load-more fires at the bottom. The refresh and load-more handlers run in the composition's
 * coroutine scope and change itemCount. The LazyColumn's content reads itemCount, sorts
 * sortedGameBase by category, cuts it to that size and stores the result in showGameList.
 * hasMoreData is recomputed on each such pass and is fed back to the refresh container to turn
 * load-more on or off. The visible games go to GameListContainer as one grid, with a row count
 * derived from columnNumber.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.utils.getShowNum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * category changes the list only when it is "All", "Hot" or "Favorites". Any other value leaves
 * showGameList as it was, which starts empty, while itemTotal still follows sortedGameBase.
 */
@Composable
fun AllGameSection(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    category: String = "All",
    isLoggedIn: Boolean,
    gameState: GameState,
    sortedGameBase: List<GameData>,
    columnNumber: Int = 3,
    onRefresh: () -> Unit = { },
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit = { },
    hasNoMoreTextIndicator: Boolean = true,
    isHomeGameList: Boolean = false
) {
    // This is the page size that refreshData restores itemCount to, and nothing shown changes it
    // from 30.
    val initialItemCount = remember { mutableIntStateOf(30) }

    Column(modifier = modifier) {
        val swipeState = rememberUltraSwipeRefreshState()
        // Holds how many games to show. It starts at one page and grows by 30 per load-more, e.g.
        // 30, 60, 90.
        val itemCount = remember { mutableIntStateOf(30) }
        // The 31 is only a starting value. Each build of the list content overwrites it with
        // sortedGameBase.size before the emptiness check reads it.
        val itemTotal = remember { mutableIntStateOf(31) }
        val showGameList = remember { mutableStateOf<List<GameData>>(emptyList()) }
        var hasMoreData = remember { mutableStateOf(true) }
        var autoLoading = remember { mutableStateOf(false) }

        val coroutineScope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()

        // Load more games when scrolling to bottom
        fun loadMoreGames() {
            coroutineScope.launch {
                // The loading flag is raised before the check. The 200 ms delay, the page
                // increment and clearing the flag all happen only while autoLoading is false.
                swipeState.isLoading = true
                if (!autoLoading.value) {
                    delay(200)
                    // Raising itemCount recomposes the list content, which slices sortedGameBase
                    // again to the larger count.
                    itemCount.intValue += 30
                    swipeState.isLoading = false
                }
            }
        }
        // Refresh game list
        fun refreshData() {
            coroutineScope.launch {
                swipeState.isRefreshing = true
                onRefresh()
                // onRefresh is a plain callback, so the refresh spinner is held for a fixed 1000
                // ms rather than until new data shows up in sortedGameBase.
                delay(1000)
                // After a refresh, paging restarts from the initial 30 items.
                itemCount.intValue = initialItemCount.intValue
                // This turns load-more back on in case the old list had been fully shown. The next
                // content pass checks it again against the current list.
                hasMoreData.value = true
                swipeState.isRefreshing = false
            }
        }

        // The first lambda runs refreshData and the second runs loadMoreGames. Load-more is
        // offered only while hasMoreData is true, and both indicators are empty, so neither one
        // draws anything.
        UltraSwipeRefresh(
            swipeState,
            { refreshData() },
            {
                loadMoreGames()
            },
            Modifier.background(Color(0xFF252328)),
            loadMoreEnabled = hasMoreData.value,
            loadMoreTriggerRate = 0.01f,
            headerIndicator = { },
            footerIndicator = { },
        ) {
            // Half of the screen height
            val configuration = LocalConfiguration.current
            val screenHeight = configuration.screenHeightDp
            // This uses integer division in dp, e.g. a 781 dp screen gives a 390 dp tall list.
            val halfScreenHeight = screenHeight / 2

            LazyColumn(
                modifier = Modifier
                    .background(Color(0xFF252328))
                    .height(halfScreenHeight.dp),
                state = lazyListState
            ) {
                itemTotal.intValue = sortedGameBase.size

                // Load games based on category
                when (category) {
                    "All" -> {
                        val gameData = sortedGameBase
                        // The full list is sorted again on every content pass before slicing, so
                        // the top itemCount games by descending ggr are the ones shown.
                        val sorted = gameData.sortedByDescending { it.ggr }
                        // getShowNum's result is the exclusive end index, so subList throws unless
                        // it lies between 0 and sortedGameBase.size.
                        showGameList.value = sorted.subList(
                            0,
                            getShowNum(itemCount.intValue, sortedGameBase.size)
                        ).toCollection(ArrayList())
                        // Once every game is shown, paging stops; it resumes when more games
                        // arrive than are shown.
                        hasMoreData.value = showGameList.value.size < sortedGameBase.size
                    }

                    "Hot" -> {
                        val gameData = sortedGameBase
                        // Hot orders by sortNo, highest first, and is otherwise sliced like All.
                        showGameList.value = gameData.sortedByDescending { it.sortNo }.subList(
                            0,
                            getShowNum(itemCount.intValue, sortedGameBase.size)
                        ).toCollection(ArrayList())
                        hasMoreData.value = showGameList.value.size < sortedGameBase.size
                    }

                    "Favorites" -> {
                        val gameData = sortedGameBase
                        // Favorites sorts exactly as All does, by descending ggr. Only the branch
                        // taken differs.
                        showGameList.value = gameData.sortedByDescending { it.ggr }.subList(
                            0,
                            getShowNum(itemCount.intValue, sortedGameBase.size)
                        ).toCollection(ArrayList())
                        hasMoreData.value = showGameList.value.size < sortedGameBase.size
                    }
                }

                // Content
                item {
                    // This tests the full input size rather than the slice. An unmatched category
                    // with non-empty input therefore shows an empty grid instead of
                    // NoGamesAvailable.
                    if (itemTotal.intValue == 0) {
                        NoGamesAvailable(
                            modifier = Modifier.fillMaxWidth()
                        )
                    } else {
                        // All visible games share one lazy item, so the LazyColumn scrolls the
                        // grid as a single block and GameListContainer lays out the cells.
                        Column(modifier = modifier.fillMaxWidth()) {
                            val items = showGameList.value

                            // Calculate rows based on number of columns
                            val rows = if (isHomeGameList) {
                                // Both paths round up in the same way: 31 games in 3 columns give
                                // 11 rows, and 30 give 10.
                                ceil(showGameList.value.size.toDouble() / columnNumber).toInt()
                            } else if (showGameList.value.size % columnNumber == 0) {
                                showGameList.value.size / columnNumber
                            } else {
                                (showGameList.value.size / columnNumber) + 1
                            }

                            // Game List
                            GameListContainer(
                                modifier = modifier.padding(bottom = 10.dp).fillMaxWidth(),
                                isLoggedIn = isLoggedIn,
                                title = if (isHomeGameList) category else "ALL",
                                games = items,
                                columns = columnNumber,
                                rows = rows,
                                gameState = gameState,
                                onItemClick = onItemClick,
                                onFavoriteClick = { isFavorite, gameData ->
                                    onFavoriteClick(isFavorite, gameData)
                                },
                                onHeaderClick = { },
                            )
                        }
                    }
                }

                // No more text indicator
                if (!hasMoreData.value && hasNoMoreTextIndicator) {
                    // This is added after the grid only once every game is shown, and
                    // hasNoMoreTextIndicator lets the caller hide it.
                    item {
                        Text(
                            text = "No more data",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
