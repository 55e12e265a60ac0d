/*
 * Renders a searchable, pull-to-refresh list of rewardable games tied to one bonus-credit chip or
 * one wager-reward statistics entry, chosen by voucher ID and ticket type. ChipGameSection
 * collects state from the rewards and home-game view models, picks the chip or statistics entry,
 * parses its JSON platform lists and filters the search result through filterGameList. It then
 * reveals the result 30 games at a time and hands the visible slice to ColumnGameListContainer.
 * The container lays that slice out as a fixed-height grid with a shown/total counter and a
 * footer. SearchTextField holds no state of its own: the section keeps the query and passes it
 * back in.
 */
package com.talleren.designsystem.components.games

import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.PlatformInfo
import com.talleren.data.model.response.Statistics
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.Color_6B6676
import com.talleren.designsystem.R
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.getCategoryCardDimensions
import com.talleren.designsystem.utils.openSansRegularFont
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Nothing is drawn until a chip (for BONUS_CREDITS) or a statistics entry (for WAGER_REWARDS) has
 * been resolved. The section therefore stays empty while the view models' lists are still empty,
 * or when the voucher ID matches no entry. Games reach the grid only after search, platform
 * filtering and paging have been applied, in that order.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun ChipGameSection(
    modifier: Modifier = Modifier,
    model: MainViewModel = koinViewModel(),
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    homeMainViewModel: HomeGameViewModel = koinViewModel(),
    voucherID: String,
    isLoggedIn: Boolean,
    gameState: GameState,
    ticketType: GameListTicketType,
    columns: Int = 3,
    onRefresh: () -> Unit = {},
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit = {},
) {
    val listAndBalanceState by rewardsViewModel.listAndBalanceState.collectAsStateWithLifecycle()
    val statisticsState by rewardsViewModel.statisticsState.collectAsStateWithLifecycle()
    // Null entries from the rewardable-games flow are dropped here. Because remember compares its
    // keys with equals, a freshly built but equal list does not rerun the search below.
    val rewardableGamesUiState = homeMainViewModel.rewardGames.collectAsState().value.filterNotNull()

    var searchTXT by remember { mutableStateOf("") }

    val sortedAndSearchedGameList = remember(searchTXT, rewardableGamesUiState) {
        if (searchTXT.isBlank()) {
            rewardableGamesUiState
        } else {
            // A game matches when its gameId contains the query, ignoring case; a partial id also
            // matches. A blank or whitespace-only query shows the full list.
            rewardableGamesUiState.filter { game ->
                game.gameId.contains(searchTXT, ignoreCase = true)
            }
        }
    }

    // Keyed on Unit, these two requests run once when the section enters composition, not on every
    // recomposition. Their results arrive through the two collected states above.
    LaunchedEffect(Unit) {
        rewardsViewModel.processIntent(RewardsIntent.ListAndBalance)
        rewardsViewModel.processIntent(RewardsIntent.FetchStatistics)
    }

    var chip by remember { mutableStateOf<Chips?>(null) }
    var statistics by remember { mutableStateOf<Statistics?>(null) }
    // Reruns whenever the voucher, the chip list or the ticket type changes. Example: voucherID ""
    // with chips [A, B] gives A, and voucherID "" with no chips gives null. voucherID "v2" gives
    // the chip whose voucherId is "v2", or null if no chip has it.
    LaunchedEffect(voucherID, listAndBalanceState.chips, ticketType) {
        chip = if (ticketType == GameListTicketType.BONUS_CREDITS) {
            val chipList = listAndBalanceState.chips
            // Without a voucher the first chip is used, otherwise the one matching the voucher
            if (voucherID.isBlank() && chipList.isNotEmpty()) chipList.firstOrNull() else chipList.find { it.voucherId == voucherID }
        } else {
            null
        }
    }
    LaunchedEffect(voucherID, statisticsState.infos, ticketType) {
        // Same selection rule as the chip effect, applied to the statistics infos and only for
        // WAGER_REWARDS.
        statistics = if (ticketType == GameListTicketType.WAGER_REWARDS) {
            val statisticList = statisticsState.infos
            if (voucherID.isBlank() && statisticList.isNotEmpty()) statisticList.firstOrNull() else statisticList.find { it.voucherId == voucherID }
        } else {
            null
        }
    }
    // A when expression over the enum with no else branch must cover every entry, so these two
    // ticket types are all there are. A null chip or statistics entry yields an empty list.
    val platformList: List<PlatformInfo> = remember(chip, statistics, ticketType) {
        when (ticketType) {
            GameListTicketType.BONUS_CREDITS -> parsePlatformList(chip?.platformList)
            GameListTicketType.WAGER_REWARDS -> parsePlatformList(statistics?.platformList)
        }
    }

    val disablePlatformList: List<PlatformInfo> = remember(chip, statistics, ticketType) {
        when (ticketType) {
            GameListTicketType.BONUS_CREDITS -> parsePlatformList(chip?.disablePlatformList)
            GameListTicketType.WAGER_REWARDS -> parsePlatformList(statistics?.disablePlatformList)
        }
    }
    // For BONUS_CREDITS statistics is always null, and for WAGER_REWARDS chip is always null. So
    // this exits whenever the entry for the current ticket type has not been found.
    if (chip == null && statistics == null) return
    Column(modifier = modifier.fillMaxSize()) {
        val refreshState = rememberUltraSwipeRefreshState()
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Number of games currently revealed; it starts at one page of 30 and grows by 30 on each
        // load-more.
        var visibleItemCount by remember { mutableIntStateOf(30) }
        var nextItemCount by remember { mutableIntStateOf(31) }
        var canLoadMore by remember { mutableStateOf(true) }
        var showViewAllGamesButton by remember { mutableStateOf(false) }
        // Holds the slice actually passed to the grid. Only the effect inside the refresh content
        // writes it, so it is empty until that effect has run once.
        var displayedGames by remember { mutableStateOf(emptyList<GameData>()) }

        // The remember keys are plain values, so the filter runs again only when the search result
        // or either platform list changes.
        val filteredGames by remember(platformList, disablePlatformList, sortedAndSearchedGameList) {
            derivedStateOf { filterGameList(sortedAndSearchedGameList, platformList, disablePlatformList) }
        }
        // The filtered list is used when either platform list has entries. With both empty, the
        // unfiltered list is shown.
        val displayedGameList =
            if (platformList.isNotEmpty() || disablePlatformList.isNotEmpty()) filteredGames else sortedAndSearchedGameList

        // Pull-to-refresh container with load-more support
        UltraSwipeRefresh(
            refreshState,
            {
                // Refresh calls the caller's onRefresh callback, then goes back to the first
                // page of 30 and allows loading more again.
                coroutineScope.launch {
                    onRefresh()
                    visibleItemCount = 30
                    canLoadMore = true
                }
            },
            {
                // Load-more adds one page of 30 to the visible count while showViewAllGamesButton
                // is false. The effect below then trims the list to that count and updates
                // canLoadMore.
                coroutineScope.launch {
                    if (!showViewAllGamesButton) {
                        visibleItemCount += 30
                    }
                }
            },
            Modifier.background(Color(0xFF252328)),
            loadMoreEnabled = canLoadMore,
            loadMoreTriggerRate = 0.01f,
            headerIndicator = { },
            footerIndicator = { },
        ) {
            // Recomputes the visible slice whenever the list or the page size changes. Example: 75
            // matching games show 30, then 60, then 75. At 75 the check 75 < 75 is false, so
            // canLoadMore turns false, load-more is disabled and the container shows its no-more
            // label.
            LaunchedEffect(displayedGameList, visibleItemCount) {
                displayedGames = displayedGameList.take(visibleItemCount)
                canLoadMore = displayedGames.size < displayedGameList.size
            }
            // The list holds two items, the search field and the whole grid container, which sizes
            // itself to its rows so it can scroll inside this list.
            LazyColumn(state = listState) {
                item {
                    SearchTextField(
                        text = searchTXT,
                        onValueChange = { searchTXT = it },
                        onClear = { searchTXT = "" },
                    )
                }
                item {
                    // The container prints the number of games shown and the total available as
                    // "shown/total".
                    ColumnGameListContainer(
                        modifier = Modifier.fillMaxWidth(),
                        model = model,
                        gameState = gameState,
                        gameList = displayedGames,
                        isLoggedIn = isLoggedIn,
                        columns = columns,
                        shownCount = displayedGames.size,
                        totalCount = displayedGameList.size,
                        canLoadMore = canLoadMore,
                        onItemClick = onItemClick,
                        onFavoriteClick = onFavoriteClick,
                    )
                }
            }
        }
    }
}

@Composable
fun ColumnGameListContainer(
    modifier: Modifier = Modifier,
    model: MainViewModel = koinViewModel(),
    gameState: GameState,
    gameList: List<GameData>,
    isLoggedIn: Boolean,
    columns: Int = 3,
    shownCount: Int = 0,
    totalCount: Int = 0,
    canLoadMore: Boolean = false,
    onItemClick: (GameData) -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit,
) {
    // Example: 10 games in 3 columns give ceil(3.33) = 4 rows; an empty list gives 0 rows.
    val rowCount = ceil(gameList.size.toDouble() / columns).toInt()
    val (itemWidth, itemHeight) = getCategoryCardDimensions(columns)
    // Spacing falls only between rows, so 4 rows take 4 × itemHeight plus 3 × 8 dp. The max keeps
    // the gap term at 0 when there are no rows.
    val gameSpacing = 8.dp
    // The grid gets a fixed height so it can sit inside an outer scrolling list
    val tableHeight = itemHeight * rowCount + gameSpacing * max(0, rowCount - 1)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 84.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .height(tableHeight),
            verticalArrangement = Arrangement.spacedBy(gameSpacing),
            horizontalArrangement = Arrangement.spacedBy(gameSpacing),
        ) {
            // Keys join gameId, platformId and position; for example, game "g1" on platform "p2"
            // at index 4 gives "g1p2-4". The index keeps keys distinct when the same game appears
            // twice, and it also makes a game's key change when the game moves to another
            // position.
            items(
                count = gameList.size,
                key = { index ->
                    val game = gameList[index]
                    "${game.gameId}${game.platformId}-$index"
                },
            ) { index ->
                GameItem(
                    gameData = gameList[index],
                    width = itemWidth,
                    height = itemHeight,
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    onItemClick = onItemClick,
                    onFavoriteClick = onFavoriteClick,
                )
            }
        }
        // The counter prints the passed counts as they are, for example "30/75" after the first
        // page.
        Spacer(modifier = Modifier.height(10.dp))
        GZWordCommonText(
            "$shownCount/$totalCount",
            style = TextStyle(color = Color(0xFF999999), fontSize = 15.sp),
        )
        // Privacy and terms clicks are forwarded to the main view model as intents carrying true.
        CommonFooter(hasSocialIcons = false, onPrivacyClick = {
            model.processIntent(MainIntent.PrivacyClicked(true))

        }, onTermsClick = {
            model.processIntent(MainIntent.TermsClicked(true))

        })
        // Shown once every game in the list has been revealed, which includes a list that fits in
        // one page or has no games at all.
        if (!canLoadMore) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                val noMore = stringResource(R.string.usr_no_more)

                GZWordCommonText(
                    noMore,
                    style = TextStyle(color = Color(0xFF999999), fontSize = 15.sp),
                )
            }
        }
    }
}

@Composable
internal fun SearchTextField(text: String = "", onValueChange: (String) -> Unit = {}, onClear: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .height(42.dp)
            .border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 8.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconImage(R.drawable.ic_search, 19.dp, Color_6B6676)
            BasicTextField(
                value = text,
                onValueChange = { newText ->
                    if (newText.length <= 16) {
                        onValueChange(newText)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 14.dp)
                    .clip(RoundedCornerShape(12.dp)),
                textStyle = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = openSansRegularFont,
                    textAlign = TextAlign.Start,
                ),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text),
                singleLine = true,
                maxLines = 1,
                cursorBrush = SolidColor(Color_6B6676),
                decorationBox = { innerTextField ->
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        // Placeholder while nothing has been typed
                        if (TextUtils.isEmpty(text)) {
                            // The placeholder is drawn in the same box as innerTextField, so the
                            // cursor appears over it at the start of the line.
                            GZWordCommonText(
                                "Search Games",
                                style = TextStyle(
                                    color = Color_6B6676,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                ),
                            )
                        }
                        innerTextField()
                    }
                },
            )
            // The clear icon appears only while text is present and reports through onClear; the
            // caller is the one that resets the query.
            if (text.isNotEmpty()) {
                IconImage(
                    R.drawable.ic_close,
                    12.dp,
                    Color_6B6676,
                    Modifier.clickable(onClick = { onClear.invoke() }),
                )
            }
        }
    }
}


// The section's platform filter: with no platform list every game stays except the disabled ones.
fun filterGameList(games: List<GameData>, platformList: List<PlatformInfo>, disablePlatformList: List<PlatformInfo>): List<GameData> =
    if (platformList.isEmpty()) {
        // Each game is checked against every disabled entry with matchesFilter, and a single match
        // removes it. With both lists empty, every game stays.
        games.filterNot { game -> disablePlatformList.any { matchesFilter(game, it) } }
    } else {
        // With a non-empty platform list, both lists are passed to filterData, which decides the
        // result.
        filterData(games, platformList, disablePlatformList)
    }

// Parse JSON string to list of PlatformInfo
fun parsePlatformList(jsonList: List<String>?): List<PlatformInfo> {
    // A new Gson instance is built on every call. The section above calls this only when the chip,
    // the statistics entry or the ticket type changes.
    val gson = Gson()
    // A null or empty input list returns an empty list. Each string is parsed on its own, and an
    // entry that throws while parsing, or that Gson parses to null (such as the text "null"), is
    // left out. One bad entry therefore does not drop the others.
    return jsonList?.takeIf { it.isNotEmpty() }?.mapNotNull { json ->
        runCatching {
            gson.fromJson(json, PlatformInfo::class.java)
        }.getOrNull() // skip malformed entries safely
    } ?: emptyList()
}
