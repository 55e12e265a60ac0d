package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.GameCard

/**
 * One cell of the chip-filtered game grid: a GameCard of the given size. isLoggedIn is the
 * logged-in flag that ChipGameSection's callers pass down.
 */
@Composable
fun GameItem(
    gameData: GameData,
    width: Dp,
    height: Dp,
    gameState: GameState,
    isLoggedIn: Boolean,
    onItemClick: (GameData) -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit,
) {
    GameCard(
        modifier = Modifier.size(width, height),
        game = gameData,
        gameState = gameState,
        isLoggedIn = isLoggedIn,
        onClick = { onItemClick(gameData) },
        onFavoriteClick = onFavoriteClick,
    )
}
