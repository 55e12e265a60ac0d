/*
 * Shows a titled horizontal row of game cards that scrolls slowly by itself while the user is not
 * dragging it. The incoming list is copied into a state list that the row reads, and it is
 * re-synced whenever a different list arrives. One effect turns the row's scroll-in-progress flag
 * into a boolean. A second effect runs the auto-scroll loop and restarts whenever that boolean or
 * the item count changes. Card taps and favorite toggles are passed on to the caller's callbacks.
 */
package com.talleren.ui.section.home

import android.util.Log
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.common.viewmodels.GameState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.GameCard
import com.talleren.designsystem.components.HeaderIconWithTitle
import com.talleren.designsystem.utils.getGameCardDimensions
import com.talleren.ui.R
import kotlinx.coroutines.delay

@Composable
fun RecommendedGameSection(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    sectionType: String = "Recommend",
    recommendedGames: List<GameData>,
    gameState: GameState,
    onItemClick: (GameData) -> Unit = {},
    onFavoriteClick: (isFavorite: Boolean, GameData) -> Unit
) {
    val scrollState = rememberLazyListState()

    // Snapshot list of the games, recreated when recommendedGames changes
    val games = remember(recommendedGames) {
        // Copying into a mutable state list lets the effect below replace the contents in place.
        mutableStateListOf<GameData>().apply {
            addAll(recommendedGames)
        }
    }
    var isUserScrolling = remember { mutableStateOf(false) }

    // Only update game list when needed
    LaunchedEffect(recommendedGames) {
        // Only update if content has actually changed
        if (games.toList() != recommendedGames) {
            games.clear()
            games.addAll(recommendedGames)
        }
    }

    // This effect restarts each time the flag flips. If scrolling resumes within the 10 ms wait,
    // the pending reset is cancelled, so the boolean stays true.
    LaunchedEffect(scrollState.isScrollInProgress) {
        if (!scrollState.isScrollInProgress) {
            delay(10) // Short wait before marking scrolling as stopped
            isUserScrolling.value = false
        } else {
            isUserScrolling.value = true
        }
    }

    // Keying on the boolean restarts the loop after the user lets go. Rows of six or fewer games
    // never auto-scroll.
    LaunchedEffect(isUserScrolling.value, games.size) {
        if (games.size <= 6) return@LaunchedEffect

        // Auto-scroll while the user is not actively scrolling
        while (games.size >= 7) {
            // While the user is scrolling, the loop keeps polling every 16 ms but does not move
            // the row.
            if (!isUserScrolling.value) {
                try {
                    // At 2 px per 16 ms step the row moves about 125 px per second. If this
                    // animation throws, for example when a user drag interrupts it, the loop ends
                    // until the effect restarts.
                    scrollState.animateScrollBy(2f)
                } catch (e: Exception) {
                    break
                }
            }
            delay(16)

            val layoutInfo = scrollState.layoutInfo
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
            val totalItems = layoutInfo.totalItemsCount
            // This branch only runs when the layout reports no visible items or no items at all. A
            // zero count with games still present is logged, and any other case issues a
            // zero-length scroll.
            if (lastVisibleItem == null || totalItems <= 0) {
                if (totalItems == 0 && games.isNotEmpty()) {
                    Log.e("scrollState", "games:" + games.size)
                } else {
                    scrollState.animateScrollBy(0f)
                }
            }
        }
    }

    // Card dimensions
    val cardDimensions = getGameCardDimensions()
    // The Dp pair is unwrapped to floats and turned back into dp at the card.
    val gameCardWidth = cardDimensions.first.value
    val gameCardHeight = cardDimensions.second.value

    Column(modifier = modifier.fillMaxWidth()) {
        // The default "Recommend" type shows the star icon, and any other type shows the show-all
        // link, whose click does nothing.
        HeaderIconWithTitle(
            modifier = Modifier.padding(bottom = 8.dp),
            icon = R.drawable.icon_star_filled,
            title = sectionType,
            showAll = sectionType != "Recommend",
            showIcon = sectionType == "Recommend",
            onAllClick = {},
        )

        LazyRow(
            state = scrollState,
        ) {
            // Keys come from gameId, so ids must be unique within the list because LazyRow rejects
            // duplicate keys.
            items(
                count = games.size,
                key = { index -> gameItemKey(games[index]) },
                contentType = { null }
            ) { index ->
                val game = games[index]
                // This spacer and the one after the card give 8 dp between neighbouring cards.
                Spacer(modifier = Modifier.width(4.dp))

                GameCard(
                    modifier = Modifier
                        .size(width = gameCardWidth.dp, height = gameCardHeight.dp),
                    game = game,
                    gameState = gameState,
                    isLoggedIn = isLoggedIn,
                    onClick = { onItemClick(game) },
                    onFavoriteClick = { isFavorite, gameData ->
                        onFavoriteClick(isFavorite, gameData)
                        Log.i("TAGS", "GameCard: $gameData")
                    },
                )

                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

// Stable key for each game item
private fun gameItemKey(game: GameData): Any = game.gameId
