/*
 * Hands already-observed game data to the shared MainViewModel and starts fresh game loads, using
 * two coroutines launched on the caller's scope. The first sends the current game base and game
 * block lists as MainIntents, copies the provider list straight into MainViewModel state, and
 * resets the selected index. The second asks the game view model for providers and favorites, then
 * tells the home view model to load games. The two launches run independently, so neither waits
 * for the other.
 */
package com.talleren.ui.screen.home

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import home.HomeIntent
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameProvider
import com.talleren.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeGameDataSync(
    private val mainViewModel: MainViewModel,
    private val gameBaseAllDelegate: State<List<GameData>>,
    private val gameBlockDelegate: State<List<GameBlockData>>,
    private val gameProvidersDelegate: State<List<GameProvider>>,
    private val gameViewmodel: HomeGameViewModel,
    private val homeViewModel: HomeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            // The delegate reads the State once, at this moment. Later changes to the list are not
            // sent again unless invoke runs again.
            val gameBaseAll by gameBaseAllDelegate
            mainViewModel.processIntent(
                MainIntent.GetGameBase(
                    data = gameBaseAll
                )
            )

            val gameBlock by gameBlockDelegate
            mainViewModel.processIntent(
                MainIntent.GetGameBlock(
                    data = gameBlock
                )
            )
            // Providers are written directly to MainViewModel state rather than sent as an intent
            // like the two lists above.
            mainViewModel.getProviders.value = gameProvidersDelegate.value
            // The selection goes back to the first entry, index 0, every time this sync runs.
            mainViewModel.selectedIndex.value = 0
        }
        scope.launch {
            // Within this coroutine the three requests are issued in this order: providers,
            // favorites, then games.
            gameViewmodel.processIntent(GameIntent.GetGameProvider)
            gameViewmodel.processIntent(GameIntent.GetFavorites)
            homeViewModel.handleIntent(HomeIntent.LoadGames)
        }
    }
}
