/*
 * Builds a rewards section in Compose: a header above a tab bar and a content card that shows
 * either bonus credit chips or wager statistics. GzRewardsSection passes its data and callbacks
 * down to GZRewardsBody, which holds the selected tab index and hands it to GzRewardsContent,
 * where login state, tab index and list emptiness pick what is drawn. Nothing here loads data
 * itself; on a tab change the body only sends intents out through onRewardsIntent, and new data
 * reaches the screen only through the parameters on the next recomposition.
 */
package com.quarevex.rewards.sections

import androidx.navigation.NavController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.navigation.compose.rememberNavController
import com.talleren.data.model.response.GameProvider
import com.quarevex.rewards.component.GzRewardsEmptyContent
import com.quarevex.rewards.component.GzRewardsHeader
import com.quarevex.rewards.component.GzRewardsTab
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.Statistics
import com.talleren.designsystem.Color_3B3741

/**
 * Lays out the header and the body in one column. Two click callbacks go to different places:
 * onHistoryClick goes to the header, while onSectionClick becomes the body's onHistoryClick and
 * fires from the empty-state content. Swapping them would change which action the empty card
 * triggers.
 */
@Composable
fun GzRewardsSection(
    modifier: Modifier = Modifier,
    navController: NavController = rememberNavController(),
    data: ListAndBalanceData? = null,
    listStatistics: List<Statistics> = emptyList(),
    allGamesState: State<List<GameData>?>? = null,
    gameList: List<GameData> = emptyList(),
    providersState: State<List<GameProvider>?>? = null,
    userIsLogged: Boolean,
    initialTabIndex: Int = 0,
    onHistoryClick: () -> Unit = {},
    onRewardsIntent: (RewardsIntent) -> Unit = {},
    onVoucherRedeem: () -> Unit = {},
    gameState: GameState,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onSectionClick: () -> Unit = {},
    onGameClick: (GameIntent) -> Unit = {},
    onBetClick: (GameIntent) -> Unit = {},
    onTabSelected: (Int) -> Unit = {},
) {

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The login flag is passed by position as the first argument, so it has to stay first.
        GzRewardsHeader(
            userIsLogged,
            onHistoryClick = onHistoryClick,
            onVoucherRedeemClick = onVoucherRedeem,
        )
        GZRewardsBody(
            data = data,
            listStatistics = listStatistics,
            userIsLogged = userIsLogged,
            allGamesState = allGamesState,
            gameList = gameList,
            providersState = providersState,
            onRewardsIntent = onRewardsIntent,
            navController = navController,
            initialTabIndex = initialTabIndex,
            gameState = gameState,
            onFavoriteClick = { isFavorite, gameData -> onFavoriteClick(isFavorite, gameData) },
            onHistoryClick = onSectionClick,
            onGameClick = onGameClick,
            onBetClick = onBetClick,
            onTabSelected = onTabSelected
        )
    }
}

/**
 * Main body component: the tab bar above the content of the selected tab.
 */
@Composable
fun GZRewardsBody(
    data: ListAndBalanceData? = null,
    listStatistics: List<Statistics>,
    userIsLogged: Boolean,
    allGamesState: State<List<GameData>?>? = null,
    gameList: List<GameData> = emptyList(),
    providersState: State<List<GameProvider>?>? = null,
    onRewardsIntent: (RewardsIntent) -> Unit = {},
    navController: NavController = rememberNavController(),
    initialTabIndex: Int = 0,
    gameState: GameState,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onHistoryClick: () -> Unit = {},
    onGameClick: (GameIntent) -> Unit = {},
    onBetClick: (GameIntent) -> Unit = {},
    onTabSelected: (Int) -> Unit = {},
) {
    // Because remember has no key, initialTabIndex is read only on the first composition. If the
    // caller later passes a different initialTabIndex, it is ignored while this body stays in
    // composition.
    val tabIndex = remember { mutableIntStateOf(initialTabIndex) }
    // The Box stacks its children at the top-left without arranging them. The content card's 33.dp
    // top padding is the only thing keeping it clear of the tab bar.
    Box {
        // The new index is stored before onTabSelected is called, so the callback and the next
        // recomposition both see it. Both ListAndBalance and FetchStatistics are requested on
        // every selection, whichever tab is picked.
        GzRewardsTab(
            selectedTabIndex = tabIndex.intValue
            , onTabSelected = { index ->
                tabIndex.intValue = index
                onTabSelected(tabIndex.intValue)
                onRewardsIntent(RewardsIntent.ListAndBalance)
                onRewardsIntent(RewardsIntent.FetchStatistics)
            },
            loginStatus = userIsLogged,
            listAndBalanceData = data
        )

        // When data is null, chipList becomes an empty list, so tab 0 falls through to the empty
        // content.
        GzRewardsContent(
            selectedTabIndex = tabIndex.intValue,
            chipList = data?.chips ?: emptyList(),
            listStatistics = listStatistics,
            allGamesState = allGamesState,
            navController = navController,
            data = gameList,
            providersState = providersState,
            userIsLogged = userIsLogged,
            onRewardsIntent = onRewardsIntent,
            gameState = gameState,
            onFavoriteClick = { isFavorite, gameData -> onFavoriteClick(isFavorite, gameData) },
            onHistoryClick = onHistoryClick,
            onGameClick = onGameClick,
            onBetClick = onBetClick,
        )
    }
}

/**
 * Content component
 */
@Composable
fun GzRewardsContent(
    selectedTabIndex: Int = 0,
    listStatistics: List<Statistics>,
    chipList: List<Chips>,
    allGamesState: State<List<GameData>?>? = null,
    data: List<GameData> = emptyList(),
    providersState: State<List<GameProvider>?>? = null,
    userIsLogged: Boolean,
    navController: NavController = rememberNavController(),
    onRewardsIntent: (RewardsIntent) -> Unit = {},
    gameState: GameState,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onHistoryClick: () -> Unit = {},
    onGameClick: (GameIntent) -> Unit = {},
    onBetClick: (GameIntent) -> Unit = {},
) {
    // The height bounds depend on the number of statistics even on tab 0. With 3 statistics the
    // minimum and maximum are both 280, which fixes the height; with 2 or fewer the height can
    // range from 50 to 280. heightIn comes before padding, so the 33.dp sits inside those bounds.
    // With 3 statistics the painted card is 280 - 33 = 247dp tall, and the gap above it stays
    // unpainted. clip comes last, so children are cut to the rounded corners.
    val contentModifier = Modifier
        .fillMaxWidth()
        .heightIn(
            min = (if (listStatistics.size > 2) 280 else 50).dp,
            max = 280.dp
        )
        .padding(top = 33.dp)
        .background(
            color = Color(0xFF2F2C34),
            shape = RoundedCornerShape(12.dp)
        )
        .border(1.dp, Color_3B3741, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))

    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A logged-out user always sees the empty content, whatever tab is selected.
        if (userIsLogged) {
            // Only indices 0 and 1 are handled. Any other index leaves the card empty, with only
            // its background and border.
            when (selectedTabIndex) {
                0 -> {
                    // Tab 0 shows chips only when there are some. Otherwise the empty content
                    // appears with the history callback.
                    if (chipList.isEmpty()) {
                        GzRewardsEmptyContent(onHistoryClick)
                    } else {
                        // The arguments are passed by position, so their order has to match the
                        // callee's parameter order. onFavoriteClick is wrapped in a new lambda
                        // rather than passed directly.
                        BonusCreditsSection(
                            navController,
                            chipList,
                            allGamesState,
                            data,
                            providersState,
                            userIsLogged,
                            gameState,
                            { isFavorite, gameData -> onFavoriteClick(isFavorite, gameData) },
                            onGameClick,
                            onBetClick
                        )

                    }
                }

                1 -> {
                    // Tab 1 checks listStatistics instead of chips, so the two tabs can disagree
                    // about being empty.
                    if (listStatistics.isEmpty()) {
                        GzRewardsEmptyContent(onHistoryClick)
                    } else {
                        // Only the statistics, the navController and the intent callback reach
                        // this tab.
                        WagerRewards(listStatistics, navController, onRewardsIntent)
                    }
                }
            }
        } else {
            GzRewardsEmptyContent(onHistoryClick)
        }
    }
}
