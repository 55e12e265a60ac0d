/*
 * Renders the rewards destination for one navigation back-stack entry. Each composition first
 * pushes fullscreen and header settings into the main view model. It then hands the screen the
 * current values of the supplied states together with the view models it needs. The tab to open
 * comes from the typed route arguments, and the claim callback is kept across recompositions while
 * the wallet view model stays the same.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.wallet.ClearStateAction
import app.wallet.WalletState
import com.talleren.common.RewardRoute
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.enums.HeaderType
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.StatisticsData
import com.talleren.ui.screen.rewards.RewardsScreen
import com.talleren.wallet.viewmodel.WalletViewModel

/**
 * Rewards route: reads [RewardRoute] from arguments, leaves fullscreen, shows the header bar,
 * and invokes [RewardsScreen] with a remembered [ClearStateAction].
 */
class RewardsNavContent(
    private val mainViewModel: MainViewModel,
    private val navigator: NavHostController,
    private val rewardsViewModel: RewardsViewModel,
    private val homeGameViewModel: HomeGameViewModel,
    private val walletViewModel: WalletViewModel,
    private val walletState: State<WalletState?>,
    private val gameState: State<GameState>,
    private val statisticsState: State<StatisticsData>,
    private val listAndBalanceState: State<ListAndBalanceData>
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val route = entry.toRoute<RewardRoute>()

        // These calls sit directly in the composable body, so they repeat on every recomposition
        // rather than once per visit.
        mainViewModel.setFullscreen(false)
        mainViewModel.headerBarVisibility.value = true
        mainViewModel.setHeaderType(HeaderType.DEFAULT)
        mainViewModel.setSourceRoute("RewardRoute")

        // Keyed on walletViewModel, so the same action instance is reused until that view model
        // instance changes.
        val onClaim = remember(walletViewModel) {
            ClearStateAction(walletViewModel, 3)
        }

        // Reading each .value here passes plain snapshots to the screen, and any change to those
        // states recomposes this function.
        RewardsScreen(
            navController = navigator,
            rewardsViewModel = rewardsViewModel,
            mainViewModel = mainViewModel,
            walletState = walletState.value,
            gameState = gameState.value,
            gameViewModel = homeGameViewModel,
            statisticsState = statisticsState.value,
            initialTab = route.tab,
            listAndBalanceState = listAndBalanceState.value,
            onClaim = onClaim
        )
    }
}
