/*
 * Lays out lists of game cards in one of three ways and picks among them in GameListContainer: a
 * fixed-height, non-scrolling grid (GameListColumns), a smaller recommended grid sized from screen
 * width (GameListRecommendColumns), or a horizontally scrolling row of stacked card columns
 * (GameListRows). Each layout shows at most its slot count of games, taken from the front of the
 * list, and drops the rest. Card taps go to onItemClick with the tapped game. Favorite toggles go
 * to onFavoriteClick, except in the recommended grid, where they are only logged.
 */
package com.talleren.designsystem.components.games

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.talleren.ui.model.mock.mockGameData
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GameCard
import com.talleren.designsystem.components.HeaderIconWithTitle
import com.talleren.designsystem.utils.getCategoryCardDimensions
import com.talleren.designsystem.utils.getCategoryCardDimensions2
import com.talleren.designsystem.utils.getGameCardDimensions

/**
 * Shows up to columns * rows games in a grid whose height is set ahead of time, so it can sit
 * inside a parent that scrolls vertically while its own scrolling stays off.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun GameListColumns(isAll: Boolean = false, isLoggedIn: Boolean, gameCategory: String = "", games: List<GameData>, gameState: GameState, columns: Int, rows: Int, onFavoriteClick: (Boolean, GameData) -> Unit, onItemClick: (GameData) -> Unit = {}) {
    // Games beyond the slot count are not shown; for example, columns 3 and rows 4 keep the first
    // 12.
    val displayedGames = games.take(columns * rows)
    // Every card in this grid is drawn at this fixed size, and the height below is worked out from
    // the same 142 dp.
    val defaultGameCardWidth = 114.dp
    val defaultGameCardHeight = 142.dp
    val (gameCardWidth, gameCardHeight) = if (!isAll && gameCategory != "GZ" && gameCategory != "Casino" && gameCategory != "ALL" && TextUtils.isEmpty(gameCategory)) {
        getGameCardDimensions()
    } else {
        getCategoryCardDimensions(columns)
    }
    val modifier = Modifier
        .fillMaxWidth()
        .then(
            if (gameCategory == "GZ") {
                Modifier.padding(top = 10.dp, end = 0.dp)
            } else {
                Modifier.padding(horizontal = 0.dp)
            }
        )
    BoxWithConstraints(modifier = modifier) {
        val totalSpacing = 8.dp * (rows - 1)
        // When rows is above one this comes back to 8 dp, and the grid uses it as the gap between
        // rows and between columns.
        val spacing = totalSpacing / (rows - 1)

        // Ceiling division gives the number of rows the games fill; for example, 7 games in 3
        // columns gives (7 + 2) / 3 = 3. An empty list counts as one row.
        val gamesRow = if (displayedGames.isNotEmpty()) {
            (displayedGames.size + columns - 1) / columns
        } else 1

        // Fewer than four filled rows shrink the grid to the rows actually used
        val gamesHeight = if (!isAll && gameCategory != "GZ" && gameCategory != "ALL") {
            if (gamesRow < 4) {
                // Each gap between the used rows is spacing. For example, with rows 5 and
                // gamesRow 2: 8 * 1 + 142 * 2 = 292 dp.
                spacing * (gamesRow - 1) + defaultGameCardHeight * gamesRow
            } else {
                // Four or more filled rows keep the full height; for example, rows 5 gives 8 * 4 +
                // 142 * 5 = 742 dp.
                totalSpacing + defaultGameCardHeight * rows
            }
        } else {
            // Grids with isAll set, or for the GZ or ALL categories, always reserve room for every
            // row, even when fewer are filled.
            totalSpacing + defaultGameCardHeight * rows
        }

        // Because userScrollEnabled is false, any row that falls outside gamesHeight is clipped
        // rather than reachable by scrolling.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .height(gamesHeight),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            userScrollEnabled = false
        ) {
            // Each click lambda looks up the game by its index, so the callback gets the game
            // shown in that cell.
            items(displayedGames.size) { index ->
                GameCard(
                    modifier = Modifier.size(defaultGameCardWidth, defaultGameCardHeight),
                    game = displayedGames[index],
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    onClick = {
                        onItemClick(displayedGames[index])
                    },
                    onFavoriteClick = { isFavorite, gameData ->
                        onFavoriteClick.invoke(isFavorite, gameData)
                    }
                )
            }
        }
    }
}

/**
 * Shows a compact grid whose card size follows the device's screen width rather than a fixed dp
 * size.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun GameListRecommendColumns(
    games: List<GameData>,
    isLoggedIn: Boolean,
    gameState: GameState,
    columns: Int,
    rows: Int,
    onItemClick: (GameData) -> Unit = {}
) {
    val displayedGames = games.take(columns * rows)
    val (gameCardWidth, gameCardHeight) = getCategoryCardDimensions2()
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Takes 35% of the screen width, removes 20 dp, and halves the result; for example, a 400 dp
    // screen gives (140 - 20) * 0.5 = 60 dp per card.
    val dynamicGameCardWidth = (screenWidth * 0.35 - (10f.dp.value + 10f.dp.value)) * 0.5
    // Keeps the aspect ratio of the getCategoryCardDimensions2 card while using the width computed
    // above.
    val dynamicGameCardHeight = (gameCardHeight/gameCardWidth) * dynamicGameCardWidth
    val modifier = Modifier
        .fillMaxWidth()

    BoxWithConstraints(modifier = modifier) {
        val totalSpacing = 5.dp * (rows - 1)
        val spacing = 5.dp
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    height = (dynamicGameCardHeight.dp * rows) + totalSpacing
                ),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            userScrollEnabled = false
        ) {
            items(displayedGames.size) { index ->
                GameCard(
                    modifier = Modifier.size(dynamicGameCardWidth.dp, dynamicGameCardHeight.dp),
                    game = displayedGames[index],
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    onClick = {
                        onItemClick(displayedGames[index])
                    },
                    onFavoriteClick = { isFavorite, gameData ->
                        Log.i("Favorites", "$isFavorite $gameData")
                    }
                )
            }
        }
    }
}

/**
 * Groups games into vertical stacks of columns cards each and places the stacks side by side in a
 * row that scrolls horizontally, with rows setting how many stacks there are.
 */
@Composable
fun GameListRows(isLoggedIn: Boolean, gameCategory: String, games: List<GameData>, gameState: GameState, columns: Int, rows: Int = 1, onFavoriteClick: (Boolean, GameData) -> Unit, onItemClick: (GameData) -> Unit = {}) {
    var gamesCol = columns
    // A zero count falls back to stacks of three, which is what GameListContainer's default rows
    // value of 0 produces.
    if (columns==0) { gamesCol = 3 }
    // For example, gamesCol 3 and rows 4 take up to 12 games and split them into 4 stacks of 3;
    // the last stack may be shorter.
    val chunkedGames = games.take(gamesCol * rows).chunked(gamesCol)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val (gameCardWidth, gameCardHeight) = getGameCardDimensions()
    // Stacks of one or two cards get wider cards (28% of the screen) than taller stacks (20%); on
    // a 400 dp screen that is 112 dp against 80 dp.
    var dynamicGameCardWidth = if (gamesCol <= 2) {
        screenWidth.times(0.28f)
    } else {
        screenWidth.times(0.2f)
    }
    // Any category whose name contains "Fishing" always uses the wider 28% width, whatever the
    // stack size.
    if (gameCategory.contains("Fishing")) {
        dynamicGameCardWidth = screenWidth.times(0.28f)
    }
    // Card height follows the width/height ratio of getGameCardDimensions, so cards keep its shape
    // as they are resized.
    val dynamicGameCardHeight = (gameCardHeight/gameCardWidth) * dynamicGameCardWidth
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(end = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(chunkedGames.size) { index ->
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                chunkedGames[index].forEach { game ->
                    GameCard(modifier = Modifier.size(width = (dynamicGameCardWidth + 6).dp, height = dynamicGameCardHeight.dp), game = game, gameState = gameState, isLoggedIn = isLoggedIn, onClick = {
                        onItemClick(game)
                    }, onFavoriteClick = { isFavorite, gameData ->
                        onFavoriteClick.invoke(isFavorite, gameData)
                    })
                }
            }
        }
    }
}


/**
 * Chooses which list layout to show from isRecommend, the title and rows, and adds a header with a
 * spacer only on the plain row and grid paths.
 */
@Composable
fun GameListContainer(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    icon: Any? = R.drawable.ic_logo_telegram,
    title: String = "Bingo",
    subtitle: String = "GZ Originals",
    games: List<GameData> = mockGameData,
    columns: Int = 2,
    rows: Int = 0,
    showHeader: Boolean = true,
    gameState: GameState,
    isAll: Boolean = false,
    isRecommend: Boolean = false,
    onItemClick: (GameData) -> Unit = {},
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onHeaderClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Column's content lambda is inline, so the return below leaves GameListContainer entirely
        // and skips the header and every other layout.
        if (isRecommend) {
            GameListRecommendColumns(
                games = games,
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                columns = 2,
                rows = (columns/2) + 1,
                onItemClick = onItemClick
            )
            // The recommended grid replaces the rest of the container
            return
        }
        // The GZ and Favorites titles always use a 3-column grid with no header, with rows derived
        // from columns; for example, columns 6 gives 4 rows and up to 12 games.
        if (title == "GZ" || "Favorites".equals(title)) {
            GameListColumns(isAll, isLoggedIn, title, games, gameState, 3, (columns / 3) + 2, { isFavorite, gameData ->
                onFavoriteClick.invoke(isFavorite, gameData)
            }, onItemClick)
        } else {
            if (showHeader) {
                HeaderIconWithTitle(
                    icon = icon,
                    title = subtitle,
                    onAllClick = onHeaderClick
                )
            }
            Spacer(Modifier.height(8.dp))
            // Here the row layout receives the arguments swapped: this rows value becomes the
            // number of cards per stack and columns becomes the number of stacks. With the
            // defaults (columns 2, rows 0) that gives 2 stacks of 3 cards.
            if (rows <= 3) {
                GameListRows(
                    isLoggedIn = isLoggedIn,
                    gameCategory = title,
                    games = games,
                    gameState = gameState,
                    columns = rows,
                    rows = columns,
                    onFavoriteClick = { isFavorite, gameData ->
                        onFavoriteClick.invoke(isFavorite, gameData)
                    },
                    onItemClick = onItemClick
                )
            } else {
                // More than three rows switches to the fixed-height grid, which uses columns and
                // rows as they were passed in.
                GameListColumns(
                    isAll = isAll,
                    isLoggedIn = isLoggedIn,
                    gameCategory = title,
                    games = games,
                    gameState = gameState,
                    columns = columns,
                    rows = rows,
                    onFavoriteClick = { isFavorite, gameData ->
                        onFavoriteClick.invoke(isFavorite, gameData)
                    },
                    onItemClick = onItemClick,
                )
            }
        }

    }
}
