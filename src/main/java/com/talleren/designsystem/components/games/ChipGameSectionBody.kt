/*
 * Builds a fixed-height, scrollable game section. It holds a header item followed by a grid item.
 * Before emitting any item, it recomputes the caller-owned states from showGames: the total count,
 * the visible prefix list and the no-more-data flag. The header, the grid and the empty-result
 * hint then all read values from the same pass. The MutableState objects belong to the caller, so
 * every write made here is visible outside this function.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.getShowNum

@Composable
internal fun ChipGameSectionBody(
    lazyListState: LazyListState,
    showGames: List<GameData>,
    ticketType: GameListTicketType,
    voucherID: String,
    statisticsState: State<Map<String, Int>?>,
    listAndBalanceState: State<Triple<Boolean, Float, String>>,
    modifier: Modifier,
    mainViewModel: MainViewModel,
    gameState: GameState,
    isLoggedIn: Boolean,
    customColumnNumber: Int,
    onItemClick: (GameData)->Unit,
    onFavoriteClick: (Boolean,GameData) -> Unit,
    itemTotalState: MutableIntState,
    itemCountState: MutableIntState,
    showGameListState: MutableState<List<GameData>>,
    hasMoreDataState: MutableState<Boolean>,
    chipState: MutableState<String?>,
    statisticsValueState: MutableState<Map<String, Int>>,
    searchGameNameState: MutableState<String>
) = run {

    val configuration = LocalConfiguration.current
    // The list height comes from the screen height, for example a 840 dp screen gives 840 / 1.2 =
    // 700 dp.
    val screenHeightDp = configuration.screenHeightDp.toDouble()


    // The caller's modifier is not applied to this LazyColumn but to the Column inside the grid
    // item.
    LazyColumn(
        state = lazyListState,
        modifier = Modifier
            .background(Color(0xFF252328))
            .height((screenHeightDp / 1.2).dp)
    ) {
        // 計算 itemTotal、showGameList、hasMoreData
        itemTotalState.intValue = showGames.size

        // The result is used as the end index for subList, so it must lie between 0 and
        // showGames.size or subList throws; with 10 games and a result of 6, only the first 6 are
        // shown.
        val hasMore = getShowNum(itemCountState.intValue, showGames.size)
        // toCollection copies the elements, so the stored list is not a view backed by showGames.
        val list = showGames.subList(0, hasMore).toCollection(ArrayList())

        //變更hasMoreDataState
        showGameListState.value = list
        // The flag is only cleared once the visible list covers every game; nothing here sets it
        // back to true, so resetting it is left to the caller.
        if (showGameListState.value.size >= showGames.size) {
            hasMoreDataState.value = false
        }

        item {
            // The header receives the same chip, statistics and search state objects the caller
            // holds, so any change it writes reaches the caller directly.
            chipGameListHeader(
                ticketType = ticketType,
                voucherID = voucherID,
                statisticsState = statisticsState,
                listAndBalanceState = listAndBalanceState,
                chipState = chipState,
                statisticsValueState = statisticsValueState,
                searchGameNameState = searchGameNameState
            )
        }

        // 顯示遊戲清單
        item {
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The grid renders the trimmed prefix from showGameListState, not the full
                // showGames list.
                ColumnGameListContainer(
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp, start = 16.dp, end = 16.dp),
                    gameList = showGameListState.value,
                    onItemClick = onItemClick,
                    mainViewModel = mainViewModel,
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    customColumnNumber = customColumnNumber,
                    onFavoriteClick = onFavoriteClick
                )

                Spacer(modifier = Modifier.height(16.dp))
                // itemTotal was set from showGames.size above, so the hint appears only when there
                // are no games at all.
                if (itemTotalState.intValue == 0) {
                    notFoundHint(noResultText = stringResource(R.string.no_result_found))
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
