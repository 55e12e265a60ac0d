package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.login.NicknameDialogState
import com.talleren.common.GameListRoute
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.enums.HeaderType
import com.talleren.ui.screen.account.AccountNicknameScreen
import com.talleren.ui.screen.rewards.GameListScreen
import com.talleren.viewmodel.AccountViewModel
import androidx.lifecycle.ViewModel

/**
 * Content of two navigation destinations. The [mode] field selects which
 * screen to render:
 *
 * - `mode = 0`: AccountNicknameScreen
 * - any other value: GameListScreen
 */
class ScreenDestination(
    val mainViewModel: MainViewModel,
    val navController: NavHostController,
    val viewModel: ViewModel,
    val stateFlow: State<*>,
    val mode: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // mode must agree with viewModel and stateFlow. Mode 0 needs an AccountViewModel and a
        // NicknameDialogState value, and any other value needs a HomeGameViewModel and a
        // GameState, or the casts below throw ClassCastException.
        if (mode == 0) {
            // ---- AccountNicknameScreen ----
            // Runs on every invocation, so fullscreen is turned off each time this block is
            // called, not only on first entry.
            mainViewModel.setFullscreen(false)
            mainViewModel.headerBarVisibility.value = true
            val state = stateFlow.value as NicknameDialogState
            AccountNicknameScreen(
                navController,
                viewModel as AccountViewModel,
                mainViewModel,
                state,
            )
            return
        } else {
            // ---- GameListScreen ----
            // Extract the route from the back stack entry's arguments and render the screen.
            val navArgs = backStackEntry.toRoute<GameListRoute>()
            // Set on every invocation, so the header is put back to ALL_GAME each time this block
            // runs.
            mainViewModel.setHeaderType(HeaderType.ALL_GAME)
            val ticketType: GameListTicketType = navArgs.ticketType
            val voucherId = navArgs.voucherId
            val state = stateFlow.value as GameState
            GameListScreen(
                navController,
                mainViewModel,
                homeGameViewModel = viewModel as HomeGameViewModel,
                gameState = state,
                ticketType = ticketType,
                voucherID = voucherId,
            )
            return
        }
    }
}
