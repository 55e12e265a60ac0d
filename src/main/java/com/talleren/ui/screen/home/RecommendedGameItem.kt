/*
 * Draws the recommended-games row of a home-screen lazy list, and routes its clicks through two
 * companion functions. Tapping a game runs onGameClicked. If the user is logged out, it only
 * raises the auth-page flag. If logged in, it navigates to the game route and asks the game view
 * model for the current game and its launch URL. Tapping the favorite control sends a LikeGame
 * intent through onLikeGame.
 */
package com.talleren.ui.screen.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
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

/**
 * Holds the list and game state as plain values taken when the item is built, and the login and
 * provider data as State holders that are read on each use.
 */
private class RecommendedGameItem(
    private val recommendedGames: List<GameData>,
    private val gameState: GameState,
    private val gameProvidersDelegate: State<List<GameProvider>>,
    private val mainViewModel: MainViewModel,
    private val loginStateDelegate: MutableState<Boolean>,
    private val navController: NavController,
    private val gameViewmodel: HomeGameViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // An empty recommended list draws nothing at all; there is no placeholder as in the banner
        // row.
        if (recommendedGames.isNotEmpty()) {
            RecommendedGameSection(
                modifier = Modifier.padding(horizontal = 14.dp),
                isLoggedIn = loginStateDelegate.value,
                recommendedGames = recommendedGames,
                gameState = gameState,
                onItemClick = remember(
                    gameProvidersDelegate,
                    mainViewModel,
                    loginStateDelegate,
                    navController,
                    gameViewmodel
                ) {
                    { game: GameData ->
                        onGameClicked(
                            mainViewModel,
                            navController,
                            gameViewmodel,
                            loginStateDelegate,
                            gameProvidersDelegate,
                            game
                        )
                    }
                },
                onFavoriteClick = remember(gameViewmodel) {
                    { isFavorite: Boolean, game: GameData ->
                        onLikeGame(gameViewmodel, isFavorite, game)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Passes isFavorite through unchanged and identifies the game by gameId and platformId, not by id.
         */
        @JvmStatic
        fun onLikeGame(
            model: HomeGameViewModel,
            isFavorite: Boolean,
            game: GameData
        ) {
            model.processIntent(
                GameIntent.LikeGame(
                    isFavorite,
                    game.gameId,
                    game.platformId
                )
            )
        }

        @JvmStatic
        fun onGameClicked(
            mainViewModel: MainViewModel,
            navController: NavController,
            gameViewmodel: HomeGameViewModel,
            loginStateDelegate: MutableState<Boolean>,
            gameProvidersDelegate: State<List<GameProvider>>,
            game: GameData,
        ) {
            // find returns the first provider whose platformId matches the game's. It returns null
            // when none matches, and that null picks the fallback game code below.
            val provider = gameProvidersDelegate.value.find {
                it.platformId == game.platformId
            }
            // The flag is set to the opposite of the login state before anything else: true when
            // logged out, which is the only effect in that case, and false when logged in.
            mainViewModel.callAuthPage.value = !loginStateDelegate.value

            if (loginStateDelegate.value) {
                // The route is built from the platform id, id and game type; for example,
                // platformId "P", id 42 and gameType 3 give "game/P/42/3".
                navController.navigate(
                    "game/${game.platformId}/${game.id}/${game.gameType}"
                )
                // The current game is identified by game.id, while LikeGame uses game.gameId.
                gameViewmodel.processIntent(
                    GameIntent.GetCurrentGame(
                        gameId = game.id,
                        platformCode = game.platformId
                    )
                )
                // The launch request carries the whole game, a game code taken from the matched
                // provider's gameId when one exists, and an empty JSON object as the jump
                // parameter.
                gameViewmodel.processIntent(
                    GameIntent.InGameUrlTongits(
                        data = game,
                        // Without a matching provider the id is built from the platform id
                        gameCode = provider?.gameId ?: ("C66" + game.platformId),
                        jumpParam = "{}"
                    )
                )
            }
        }
    }
}
