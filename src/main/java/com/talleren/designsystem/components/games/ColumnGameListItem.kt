/*
 * Returns the per-index content lambda for a lazy grid. Each call looks up the game at that index
 * and draws a fixed-size GameCard wired to the caller's click and favorite callbacks. The index
 * must be within gameList, or the lookup throws.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.GameCard

/**
 * The click handler is remembered per onItemClick, gameList and index, so it is rebuilt when any
 * of them changes. The favorite wrapper is keyed only on onFavoriteClick and passes the card's
 * arguments through unchanged.
 */
@Composable
internal fun ColumnGameListItem (
    gameList: List<GameData>,
    onItemClick: (GameData) ->Unit,
    defaultGameCardWidth: Dp,
    defaultGameCardHeight: Dp,
    gameState: GameState,
    isLoggedIn: Boolean,
    onFavoriteClick: (Boolean,GameData) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit = { index: Int ->
    val game = gameList[index]

    // 卡片尺寸（寬 x 高）
    GameCard(
        modifier = Modifier.size(defaultGameCardWidth, defaultGameCardHeight),
        game = game,
        gameState = gameState,
        isLoggedIn = isLoggedIn,
        onClick = remember(onItemClick, gameList, index) {
            { onItemClick(gameList[index]) }
        },
        onFavoriteClick = remember(onFavoriteClick) { { isAdd: Boolean, gameData: GameData ->
            onFavoriteClick(isAdd, gameData)
        } }
    )
}
