/*
 * Shows games sorted by descending ggr in a half-screen scrolling list, with pull-to-refresh and
 * load-more driven by UltraSwipeRefresh. Refresh calls onRefresh, waits, then resets the page
 * size; load-more enlarges the page size in steps of 24. Each composition of the list content
 * re-sorts sortedGameBase, takes a slice sized by getShowNum, and turns load-more off once the
 * slice covers every game. The slice is deduplicated before it is passed to
 * TriColumnGameListContainer, and NoGamesAvailable is shown when the input list is empty.
 */
package com.talleren.ui.screen.search.section

import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.games.NoGamesAvailable
import com.talleren.designsystem.components.games.TriColumnGameListContainer
import com.talleren.designsystem.utils.getShowNum
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PopularGameList(
    modifier: Modifier = Modifier,
    title: String = "All",
    isLoggedIn: Boolean,
    gameState: GameState,
    customColumnNumber: Int = 3,
    sortedGameBase: List<GameData>,
    onRefresh: () -> Unit = {},
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit = {},
){
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // 下拉刷新逻辑
        val swipeState = rememberUltraSwipeRefreshState()
        // Page size that is passed to getShowNum. It starts at 24, grows by 24 on each load-more
        // and returns to 24 on refresh.
        var itemCount by remember { mutableIntStateOf(24) }
        // The list content overwrites this with sortedGameBase.size before the empty check reads
        // it, so the initial 31 never reaches that check.
        var itemTotal by remember { mutableIntStateOf(31) }
        // 计算是否还有更多数据可供加载
        var hasMoreData by remember { mutableStateOf(true) }

        // Nothing here sets this to true. While it is false, load-more always takes the increment
        // path.
        var autoLoading by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()
        // Holds the sorted slice. The remember below is keyed on it, so deduplication runs again
        // only when this value changes.
        var showGameList by remember { mutableStateOf(emptyList<GameData>()) }

        UltraSwipeRefresh(
            state = swipeState,
            onRefresh = {
                // 触发刷新时的操作
                scope.launch {
                    // The flag is set before onRefresh and cleared only after the 1000 ms delay,
                    // so the refresh state lasts at least one second even if onRefresh returns at
                    // once.
                    swipeState.isRefreshing = true
                    onRefresh()
                    delay(1000)
                    // 重置所有状态
                    itemCount = 24
                    // Turns load-more back on. The list content then recomputes it against the
                    // reset page size.
                    hasMoreData = true
                    swipeState.isRefreshing = false
                }
            },
            onLoadMore = {
                scope.launch {
                    swipeState.isLoading = true
                    if (!autoLoading) {
                        // After 200 ms the page grows, for example from 24 to 48. The
                        // recomposition that follows sorts again and takes the larger slice.
                        delay(200)
                        itemCount += 24
                        swipeState.isLoading = false
                    }
                }
            },
            modifier = Modifier.background(Color(0xFF252328)),
            loadMoreEnabled = hasMoreData,
            footerMaxOffsetRate = 0.01f,
            headerIndicator = {},
            footerIndicator = {},
        ) {
            // The list height is half the screen height in dp, so an 800 dp screen gives a 400 dp
            // list.
            val halfScreenHeight = LocalConfiguration.current.screenHeightDp / 2
            LazyColumn(
                modifier = Modifier
                    .background(Color(0xFF252328))
                    .height(halfScreenHeight.dp)
                    .padding(vertical = 12.dp),
                state = lazyListState
            ) {
                // Re-reading the size on every composition keeps the empty check in step with the
                // current input.
                itemTotal = sortedGameBase.size
                // Highest GGR first, limited to the number of items currently shown
                showGameList = sortedGameBase
                    .sortedByDescending { it.ggr }
                    .subList(0, getShowNum(itemCount, sortedGameBase.size))
                    .toCollection(ArrayList())
                // Load-more is on while games remain beyond the shown slice.
                hasMoreData = showGameList.size < sortedGameBase.size
                // The whole grid sits in one lazy item, so every shown game is composed together
                // and the LazyColumn only scrolls that single block.
                item {
                    if (itemTotal == 0) {
                        NoGamesAvailable(modifier = Modifier.fillMaxWidth())
                    } else {
                        Column(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // Removes entries whose combined gameId + platformId key repeats,
                            // keeping the first one in ggr order.
                            val gameList = remember(showGameList) {
                                showGameList.distinctBy {
                                    it.gameId + it.platformId
                                }
                            }
                            TriColumnGameListContainer(
                                modifier = Modifier.fillMaxWidth(),
                                gameState = gameState,
                                gameList = gameList,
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
