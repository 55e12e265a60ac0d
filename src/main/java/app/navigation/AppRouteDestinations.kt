/*
 * Renders one of three destinations, chosen by the routeKind fixed at construction. Kind 0 is a
 * success screen whose button runs a remembered ClosePageAction. Kind 1 decodes a typed
 * H5FaceCaptureRoute from the entry and opens face capture. Every other value turns on fullscreen
 * and shows a web page from the url argument.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.synovik.settings.credentials.SuccessScreen
import com.synovik.withdraw.H5FaceCaptureScreen
import com.talleren.R
import com.talleren.common.H5FaceCaptureRoute
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.ui.screen.home.ShowWebScreen
import kotlinx.coroutines.flow.MutableStateFlow

class AppRouteDestinations(
    val routeKind: Int,
    val navController: NavHostController,
    val mainViewModel: MainViewModel,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (routeKind) {
            0 -> {
                (mainViewModel.headerBarVisibility as MutableStateFlow<Boolean>).value = false
                SuccessScreen(
                    buttonText = "Sign in",
                    title = "Congratulations",
                    description = stringResource(R.string.reg_success),
                    onClick = remember(navController, mainViewModel) {
                        ClosePageAction(3, navController, mainViewModel)
                    },
                )
            }
            1 -> {
                // toRoute rebuilds the typed route object from the entry's arguments, so
                // accountType and clientCfg come from the navigation call.
                val h5Route = entry.toRoute<H5FaceCaptureRoute>()
                H5FaceCaptureScreen(
                    mainViewModel = mainViewModel,
                    navController = navController,
                    accountType = h5Route.accountType,
                    clientCfg = h5Route.clientCfg,
                )
            }
            else -> {
                val url = entry.arguments?.getString("url")
                val isRichText = entry.arguments?.getString("isRichText")
                // All-game fullscreen is cleared before general fullscreen is set, on every
                // composition.
                mainViewModel.setFullscreenAllGame(false)
                mainViewModel.setFullscreen(true)
                // Without a url nothing is shown, though fullscreen is already on. Only an
                // isRichText of exactly "1" counts as rich text, and null or any other string
                // means false.
                url?.let { ShowWebScreen(it, isRichText == "1", navController, mainViewModel) }
            }
        }
    }
}

