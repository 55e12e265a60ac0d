/*
 * Shows a horizontally scrolling row of game cards for a list of games. Each card is sized from
 * getGameCardDimensions. The row's item content is built inside remember, so it is rebuilt only
 * when the games, state, card size, login flag or callbacks change, and it is then handed to a
 * LazyRow. Card clicks and favourite toggles go unchanged to the caller's callbacks, along with
 * the tapped GameData.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.GameCard
import com.talleren.designsystem.utils.getGameCardDimensions

/**
 * Games section with horizontal scrolling game cards
 */

@Composable
fun BonusRewardsGamesSection(
    modifier: Modifier =
        Modifier,
    isLoggedIn: Boolean = false,
    games: List<GameData> = emptyList<GameData>(),  // 传入游戏数据
    gameState: GameState? = null,  // 传入游戏状态
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onItemClick: (GameData) -> Unit = {},
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The scroll position is kept here so it survives recomposition of the Column; the LazyRow
        // reads it through its state parameter.
        val listState = rememberLazyListState()
        // 计算每个游戏Item的宽度和高度
        val (gameItemWidth, gameItemHeight) = getGameCardDimensions()

        // 使用 remember 缓存 LazyRow 的内容
        val lazyRowContent = remember<LazyListScope.() -> Unit>(games, gameState, gameItemWidth, gameItemHeight, isLoggedIn, onItemClick, onFavoriteClick) {
            {
                // Emits one entry per game in list order, and an empty list yields no items. Each
                // entry is a 4dp spacer, the card, then another 4dp spacer, so neighbouring cards
                // sit 8dp apart.
                items(games) { itemData ->
                    // 添加分隔符

                    Spacer(modifier = Modifier.width(4.dp))

                    // Without a gameState no card is drawn, but each game still emits both
                    // spacers, so the row then holds only gaps.
                    if (gameState != null) {
                        // gameState is passed positionally as the third argument, and the click
                        // lambda captures itemData so the caller gets this card's game.
                        GameCard(
                            Modifier.size(gameItemWidth, gameItemHeight),
                            game = itemData,
                            gameState,
                            isLoggedIn = isLoggedIn,
                            onClick = {
                                onItemClick(itemData)  // Passing the onItemClick lambda with the item data
                            },
                            onFavoriteClick = { isFavorite, gameData ->
                                onFavoriteClick(isFavorite, gameData)  // Passing the onFavoriteClick lambda
                            },
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                }
            }
        }


        // 使用缓存的 LazyRow 内容
        LazyRow(
            state = listState,  // 使用本地记住的 LazyListState
            contentPadding = PaddingValues(horizontal = 12.dp),
            content = lazyRowContent
        )
    }
}
