/*
 * Opens the in-game screen for the platform code, game id and game type in the entry's arguments.
 * Fullscreen is switched on first. The screen receives an authentication callback backed by a
 * remembered kind 0 DeferredGameAction. That action later reads the shared category, block-name
 * and flag holders to navigate to the all-games route or pop back.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.screen.home.InGameScreen

class InGameRoute(
    val navController: NavHostController,
    val categorySelector: MutableIntState,
    val allGameFlag: MutableState<Boolean>,
    val blockNameState: MutableState<String>,
    val homeGameViewModel: HomeGameViewModel,
    val mainViewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val platformCode = entry.arguments?.getString("platformCode")
        // toIntOrNull yields null for a missing or non-numeric id instead of throwing.
        val gameId = entry.arguments?.getString("gameId")?.toIntOrNull()
        val gameType = entry.arguments?.getString("gameType")
        // Fullscreen is set even when gameType is missing and nothing is rendered.
        mainViewModel.setFullscreen(true)
        gameType?.let {
            // gameType is passed as pagination. A new wrapper lambda is made on each
            // recomposition, but it always calls the same remembered action.
            InGameScreen(
                navController = navController,
                gameId = gameId,
                pagination = it,
                platformCode = platformCode ?: "",
                gameViewModel = homeGameViewModel,
                mainViewModel = mainViewModel,
                onAuthenticating = remember(navController, mainViewModel, homeGameViewModel) {
                    // The remembered action keeps the state holders it was built with. Replacing
                    // categorySelector, allGameFlag or blockNameState with other objects does not
                    // rebuild it, because they are not keys.
                    DeferredGameAction(
                        navController = navController,
                        categorySelector = categorySelector,
                        allGameFlag = allGameFlag,
                        blockNameState = blockNameState,
                        homeGameViewModel = homeGameViewModel,
                        mainViewModel = mainViewModel,
                    )
                }.let { action -> { action() } },
            )
        }
    }
}
