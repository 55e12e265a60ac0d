/*
 * Builds a recommendation side panel whose size and spacing all derive from the screen width. An
 * outer column holds a top gap and a bordered, rounded dark box. The box shows the exit, deposit
 * and reload buttons, then, only when games exist, a lazy column. That column holds one item: a
 * two-row game grid with favorite and item callbacks passed through from the caller.
 */
package com.talleren.ui.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_FFBA59
import com.talleren.designsystem.components.games.GameListContainer

@SuppressLint("ModifierParameter")
@Composable
fun RecommendWindow(
    modifier: Modifier = Modifier,
    gameData: List<GameData> = emptyList(),
    isLoggedIn: Boolean,
    gameState: GameState,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onDepositClick: () -> Unit = {},
    onReloadClick: () -> Unit = {},
    onExitClick: () -> Unit = {},
    onItemClick: ((GameData) -> Unit) = {},
) {
    // The window takes 35% of the screen width
    val currentWidth = LocalConfiguration.current.screenWidthDp * 0.35
    // The width is 35% of the screen width (a Double), and the end padding is a 25th of that, e.g.
    // a 400dp screen gives 140dp and 5.6dp.
    Column(modifier = modifier.width(currentWidth.dp).padding(end = (currentWidth / 25).dp)) {
        // The top gap is half the panel width, 70dp on that 400dp screen, so the box starts lower
        // on wider screens.
        Spacer(modifier = Modifier.height((currentWidth / 2).dp))
        Column(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, Color_FFBA59, RoundedCornerShape(10.dp))
                .background(Color(0xFF252328), RoundedCornerShape(10.dp))
        ) {
            // A 15th of the width (about 9.3dp on that screen) separates the border from the
            // buttons.
            Spacer(modifier = Modifier.height((currentWidth / 15).dp))
            // The callbacks are passed by position, so their order must match the parameter order
            // of GameButtons.
            GameButtons(
                Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
                onExitClick,
                onDepositClick,
                onReloadClick
            )
            // With an empty list no lazy column is composed and the box shows only the buttons.
            if (gameData.isNotEmpty()) {
                LazyColumn(modifier = Modifier.fillMaxSize().padding(vertical = 12.dp)) {
                    // A fresh Modifier is passed, so the caller's modifier affects only the outer
                    // column.
                    populateLazyColumn(
                        gameData = gameData,
                        isLoggedIn = isLoggedIn,
                        gameState = gameState,
                        onFavoriteClick = onFavoriteClick,
                        onItemClick = onItemClick,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

/**
 * All games go into a single lazy item, so the grid is laid out as one block rather than one lazy
 * item per game.
 */
private fun LazyListScope.populateLazyColumn(
    modifier: Modifier,
    gameData: List<GameData>,
    isLoggedIn: Boolean,
    gameState: GameState,
    onItemClick: (GameData) -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit
) {
    item {
        // Columns equal the game count with two rows, e.g. six games give columns = 6, rows = 2.
        GameListContainer(
            modifier = modifier.padding(bottom = 10.dp).fillMaxSize(),
            isLoggedIn = isLoggedIn,
            games = gameData,
            columns = gameData.size,
            rows = 2,
            gameState = gameState,
            isRecommend = true,
            onItemClick = onItemClick,
            onFavoriteClick =
                remember(onFavoriteClick) {
                    { isFavorite, gameData ->
                        run {
                            // The remembered wrapper stays the same across recompositions until
                            // onFavoriteClick changes, and only forwards both arguments unchanged.
                            onFavoriteClick.invoke(
                                isFavorite,
                                gameData,
                            )
                        }
                    }
                }
        )
    }
}
