/*
 * Shows the recommended-games block of the account list as an invokable class whose state,
 * handlers and navigation all arrive through the constructor, with invoke drawing inside a lazy
 * item. Only when gamesVisibility is false does it add a 10dp gap and the recommended section;
 * otherwise the item draws nothing. Tapping a game flags the auth page for a logged-out user. For
 * a logged-in user it navigates to the game route, then asks the game view model to load that game
 * and fetch its in-game URL.
 */
package com.talleren.ui.screen.account

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.ui.section.home.RecommendedGameSection

internal class AccountRecommendedGamesItem(
    private val recommendedGames: List<GameData>,
    private val gameState: GameState,
    private val gameProviders: State<List<GameProvider>>,
    private val mainViewModel: MainViewModel,
    private val navController: NavController,
    private val gameViewmodel: HomeGameViewModel,
    private val gamesVisibility: MutableState<Boolean>,
    private val loginState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = item.run {
        if (!gamesVisibility.value) {
            Spacer(modifier = Modifier.height(10.dp))
            // callAuthPage is set to the inverse of loginState before the check, so a logged-out
            // tap sets it true and a logged-in tap clears it to false.
            val onGameClick: (GameData) -> Unit = { game ->
                val providerId = gameProviders.value.find { it.platformId == game.platformId }
                mainViewModel.callAuthPage.value = !loginState.value
                if (loginState.value) {
                    navController.navigate("game/${game.platformId}/${game.id}/${game.gameType}")
                    gameViewmodel.processIntent(GameIntent.GetCurrentGame(game.id, game.platformId))
                    // Without a matching provider, the id falls back to "C66" followed by the platform id
                    val platformId = providerId?.gameId ?: ("C66" + game.platformId)
                    // The provider lookup matches on platformId, and the intent also gets "{}" as
                    // its third argument.
                    gameViewmodel.processIntent(GameIntent.InGameUrlTongits(game, platformId, "{}"))
                }
            }

            // Liking passes game.gameId, while the route and GetCurrentGame above use game.id.
            val onLikeClick: (Boolean, GameData) -> Unit = { likeState, game ->
                gameViewmodel.processIntent(
                    GameIntent.LikeGame(likeState, game.gameId, game.platformId)
                )
            }
            // isLoggedIn is fixed at true whatever loginState holds, so the login check happens
            // only inside onGameClick.
            RecommendedGameSection(
                isLoggedIn = true,
                recommendedGames = recommendedGames,
                gameState = gameState,
                onItemClick = onGameClick,
                onFavoriteClick = onLikeClick
            )
        }
    }
}
