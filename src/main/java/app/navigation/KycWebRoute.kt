/*
 * Shows a KYC web page from the entry's url argument in fullscreen. The sign-out and back
 * callbacks are remembered and keyed on the objects they capture. The refresh callback is
 * remembered without keys and so stays the same for the whole composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.screen.home.ShowKycWebScreen
import com.talleren.viewmodel.AccountViewModel
import functions.EmptyFunction

class KycWebRoute(
    val mainViewModel: MainViewModel,
    val navController: NavHostController,
    val accountViewModel: AccountViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val url = entry.arguments?.getString("url")
        // All-game fullscreen is cleared before general fullscreen is set, and both run on every
        // composition.
        mainViewModel.setFullscreenAllGame(false)
        mainViewModel.setFullscreen(true)
        // Nothing is rendered when url is absent.
        url?.let {
            ShowKycWebScreen(
                url = it,
                navController = navController,
                model = mainViewModel,
                onSignOut = remember(accountViewModel, navController, mainViewModel) {
                    LogoutAction(accountViewModel, navController, mainViewModel, 1)
                },
                onBack = remember(navController, mainViewModel) {
                    ClosePageAction(4, navController, mainViewModel)
                },
                onRefresh = remember { EmptyFunction(6) },
            )
        }
    }
}
