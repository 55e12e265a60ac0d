/*
 * Shows the all-games listing and sets up the shared state around it. It reads the category index,
 * block name and platform fields from the back stack entry's string arguments. A LaunchedEffect
 * configures the main view model's header, writes those values into the injected state holders and
 * requests a game list filtered by category and platform. The holders are created outside this
 * class. Holders in the same roles are what DeferredGameAction kind 0 reads when it later decides
 * where to go. The screen is rendered on every composition from the current game state.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.ui.model.defaultGameCategoryList
import com.talleren.ui.screen.home.AllGameScreen

class AllGameRoute(
    val mainViewModel: MainViewModel,
    val navController: NavHostController,
    val homeGameViewModel: HomeGameViewModel,
    val categorySelector: MutableIntState,
    val blockNameState: MutableState<String>,
    val allGameFlag: MutableState<Boolean>,
    val gameStateFlow: State<GameState>,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val selectedItemString = entry.arguments?.getString("selectedItem")
        // A missing argument gives category 0, but a present non-numeric one makes toInt throw
        // NumberFormatException.
        val selectedItem = selectedItemString?.toInt() ?: 0
        val blockName = entry.arguments?.getString("blockName") ?: ""
        val platformId = entry.arguments?.getString("platformId") ?: ""
        val platformName = entry.arguments?.getString("platformName") ?: ""

        // platformName is not a key, so a change to platformName alone does not re-run this block.
        LaunchedEffect(entry, selectedItem, blockName, platformId) {
            mainViewModel.setHeaderType(HeaderType.ALL_GAME)
            mainViewModel.setFullscreen(false)
            mainViewModel.processIntent(MainIntent.ShowHeader)
            // These state writes run when the entry or its arguments change.
            categorySelector.intValue = selectedItem
            blockNameState.value = blockName
            // Setting this to true makes the next kind 0 DeferredGameAction navigate to the
            // all-games route instead of popping back.
            allGameFlag.value = true
            // selectedItem must be a valid index into defaultGameCategoryList. For example, 2 uses
            // the third entry's categoryName, and an index past the end throws.
            mainViewModel.processIntent(
                MainIntent.GameFilterGame(
                    defaultGameCategoryList[selectedItem].categoryName,
                    platformId
                )
            )
        }
        AllGameScreen(
            navController = navController,
            gameState = gameStateFlow.value,
            categoryIndex = selectedItem,
            blockName = blockName,
            platformName = platformName,
            platformId = platformId,
            viewModel = mainViewModel,
            gameViewModel = homeGameViewModel,
        )
    }
}
