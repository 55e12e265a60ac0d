/*
 * Shows one category of games by placing the shared GameSection composable inside a padded Column
 * and passing this function's inputs straight through. When the caller gives no navigation
 * controller or view models, they come from rememberNavController and Koin. A favorite toggle goes
 * straight to the caller's handler, and a game click runs the caller's handler first and then logs
 * the game's id.
 */
package com.talleren.ui.section.home

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.games.GameSection
import org.koin.androidx.compose.koinViewModel

/**
 * Game category component for displaying the games of one category.
 *
 * @param title The category name to display
 */
@Composable
fun GameCategorySection(
    navController: NavHostController = rememberNavController(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeViewModel: HomeGameViewModel = koinViewModel(),
    title: String = "Bingo",
    enabled: Boolean,
    ticketType: Int = 0,
    gameState: GameState,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    games: List<GameData> = emptyList(),
    blockConfigs: List<BlockConfig> = emptyList(),
    onGameClick: (GameData) -> Unit = {},
    onBlockConfigClick: (BlockConfig, Int) -> Unit = { _, _ -> }
) {
    // The 4 dp padding applies on every side of the whole section.
    Column(modifier = Modifier.padding(4.dp)) {
        // Arguments are positional, so their order must match GameSection's parameter list; the
        // plain Modifier leaves all spacing to the enclosing Column.
        GameSection(
            Modifier,
            enabled,
            title,
            ticketType,
            gameState,
            blockConfigs,
            games,
            { isFavorite: Boolean, gameData: GameData ->
                onFavoriteClick(isFavorite, gameData)
            },
            onBlockConfigClick,
            { game: GameData ->
                onGameClick(game)
                // This log line runs only after onGameClick returns, so it is skipped if the
                // handler throws.
                Log.d("GameCategorySection", "Game Clicked: ${game.gameId}")
            },
            navController,
            mainViewModel,
            homeViewModel
        )
    }
}
