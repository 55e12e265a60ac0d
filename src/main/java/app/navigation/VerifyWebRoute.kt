/*
 * Shows a verification web page from the entry's url argument in fullscreen. The close callback
 * and the reload callback are each remembered, and each is rebuilt only when one of its keys
 * changes.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.screen.home.ShowVerifyScreen
import com.talleren.viewmodel.AccountViewModel

class VerifyWebRoute(
    val mainViewModel: MainViewModel,
    val navController: NavHostController,
    val accountViewModel: AccountViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val url = entry.arguments?.getString("url")
        // All-game fullscreen is cleared before fullscreen is turned on, on every composition.
        mainViewModel.setFullscreenAllGame(false)
        mainViewModel.setFullscreen(true)
        // A missing url renders nothing, though fullscreen is already set.
        url?.let {
            ShowVerifyScreen(
                path = it,
                navController = navController,
                mainViewModel = mainViewModel,
                onClose = remember(navController, mainViewModel) {
                    ClosePageAction(5, navController, mainViewModel)
                },
                onReload = remember(accountViewModel, navController, mainViewModel) {
                    LogoutAction(accountViewModel, navController, mainViewModel, 2)
                },
            )
        }
    }
}
