/*
 * Shows the home game screen for the category index taken from the entry's selectedItem argument.
 * Before rendering it resets the header to the default type, leaves fullscreen and shows the
 * header. It passes the current game list and game state down, which subscribes this destination
 * to both.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.enums.HeaderType
import com.talleren.ui.screen.home.HomeGameScreen
import com.talleren.viewmodel.HomeViewModel

class HomeGameRoute(
    val mainViewModel: MainViewModel,
    val navController: NavHostController,
    val homeGameViewModel: HomeGameViewModel,
    val homeViewModel: HomeViewModel,
    val gameState: State<GameState>,
    val gameList: State<List<GameData>>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing argument gives 0, while a non-numeric value makes toInt throw.
        val selectedItem = entry.arguments?.getString("selectedItem")?.toInt() ?: 0
        // These calls run directly in composition, so they repeat on every recomposition.
        mainViewModel.setHeaderType(HeaderType.DEFAULT)
        mainViewModel.setFullscreen(false)
        mainViewModel.processIntent(MainIntent.ShowHeader)
        HomeGameScreen(
            navController = navController,
            selectedItem = selectedItem,
            mainViewModel = mainViewModel,
            gameViewmodel = homeGameViewModel,
            homeViewModel = homeViewModel,
            gameBaseAll = gameList.value,
            gameState = gameState.value,
        )
    }
}
