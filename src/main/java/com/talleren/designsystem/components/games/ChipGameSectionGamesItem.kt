/*
 * Renders the games part of a lazy list item: an empty-state message when the shared item total is
 * zero, otherwise a full-size column holding the game grid container. The item total, displayed
 * list and has-more flag come from caller-owned mutable states, so writes to them elsewhere cause
 * this content to recompose.
 */
package com.talleren.designsystem.components.games

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData

class ChipGameSectionGamesItem(
    private val modifier: Modifier,
    private val itemTotal: MutableIntState,
    private val mainViewModel: MainViewModel,
    private val gameState: GameState,
    private val isLoggedIn: Boolean,
    private val customColumnNumber: Int,
    private val onItemClick: (GameData) -> Unit,
    private val onFavoriteClick: (Boolean, GameData) -> Unit,
    private val showGameList: MutableState<List<GameData>>,
    private val hasMoreData: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        val total = itemTotal.intValue
        val list = showGameList.value
        // The branch checks only the item total, not the list size, so a total of 0 shows the
        // empty state even if the list still holds games.
        if (total == 0) {
            NoGamesAvailable(Modifier.fillMaxSize())
        } else {
            Column(
                modifier.fillMaxSize()
            ) {
                // Deduplicated by game and platform; the container below still gets the full list
                val filteredList = remember(list) {
                    list.distinctBy { it.gameId + it.platformId }
                }
                val hasMore = hasMoreData.value
                val totalCount = itemTotal.intValue
                val listSize = showGameList.value.size
                // The container gets the list, its current size and the item total as separate
                // arguments; the favorite callback is wrapped in a lambda remembered per
                // onFavoriteClick instance, so a new wrapper is made only when that callback
                // changes.
                ColumnGameListContainer(
                    modifier.fillMaxSize(),
                    mainViewModel,
                    gameState,
                    showGameList.value,
                    isLoggedIn,
                    customColumnNumber,
                    listSize,
                    totalCount,
                    hasMore,
                    onItemClick,
                    remember(onFavoriteClick) {
                        { isFavorite: Boolean, gameData: GameData -> onFavoriteClick(isFavorite, gameData) }
                    })
            }
        }
    }
}
